// Stand-in for HMS's setup helper: keeps the application it is given, which the sign-in stand-in
// uses to store the signed-in account.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
