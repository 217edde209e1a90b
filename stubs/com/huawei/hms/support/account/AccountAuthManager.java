// Stand-in for HMS's account sign-in entry. parseAuthResultFromIntent reads the stand-in sign-in
// page's answer: data carrying a String extra "displayName" (and, optionally, a boolean extra
// "isAdult") signs that account in on this device; null data or no name fails.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** The code for a sign-in page that gave back no account. */
    private static final int SIGN_IN_CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra("displayName");
        if (name == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "the sign-in page gave no account"));
        }
        Boolean adult = data.hasExtra("isAdult") ? data.getBooleanExtra("isAdult", false) : null;
        AuthAccount account = new AuthAccount(name, adult, System.currentTimeMillis());
        account.signIn(HuaweiMobileServicesUtil.getApplication());
        return Task.forResult(account);
    }
}
