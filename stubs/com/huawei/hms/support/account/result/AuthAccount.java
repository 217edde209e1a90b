// Stand-in for HMS's signed-in account. The account signed in on this device is kept in the app's
// SharedPreferences.
package com.huawei.hms.support.account.result;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;

public class AuthAccount {
    /** The code for a call that needs an account when nobody is signed in. */
    private static final int NOT_SIGNED_IN = 2002;
    private static final String STORE = "hms_account";

    private final String displayName;
    private final Boolean adult;
    private final long signedInAt;

    public AuthAccount(String displayName, Boolean adult, long signedInAt) {
        this.displayName = displayName;
        this.adult = adult;
        this.signedInAt = signedInAt;
    }

    /**
     * The account signed in on this device, as Huawei's servers give it: fails with no network, or
     * when nobody is signed in.
     */
    public static AuthAccount signedIn(Context context) throws ApiException {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            throw new ApiException(ApiException.NETWORK_ERROR, "no network");
        }
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        if (!store.contains("displayName")) {
            throw new ApiException(NOT_SIGNED_IN, "nobody is signed in");
        }
        Boolean adult = store.contains("isAdult") ? store.getBoolean("isAdult", false) : null;
        return new AuthAccount(store.getString("displayName", null), adult, store.getLong("signedInAt", 0));
    }

    public void signIn(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().clear()
                .putString("displayName", displayName).putLong("signedInAt", signedInAt);
        if (adult != null) {
            editor.putBoolean("isAdult", adult);
        }
        editor.apply();
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Whether the account is an adult's, or null when it carries no age. */
    public Boolean getAdult() {
        return adult;
    }

    public long getSignedInAt() {
        return signedInAt;
    }
}
