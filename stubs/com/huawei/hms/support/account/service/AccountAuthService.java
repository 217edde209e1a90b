// Stand-in for HMS's sign-in service: the sign-in page's intent, and a silent sign-in that gives
// the account signed in on this device.
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";

    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }

    public Task<AuthAccount> silentSignIn() {
        try {
            return Task.forResult(AuthAccount.signedIn(activity));
        } catch (ApiException e) {
            return Task.forException(e);
        }
    }
}
