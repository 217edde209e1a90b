// Stand-in for HMS's init parameters: the stand-in init needs none of them.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    /**
     * Both arguments are ignored here, unlike the real class.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
    }
}
