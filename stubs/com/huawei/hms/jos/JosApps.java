// Stand-in for HMS's game service entry: hands out the init and update clients.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hms.support.account.result.AuthAccount;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient(activity);
    }

    public static JosAppsClient getJosAppsClient(Activity activity, AuthAccount account) {
        return new JosAppsClient(activity);
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
