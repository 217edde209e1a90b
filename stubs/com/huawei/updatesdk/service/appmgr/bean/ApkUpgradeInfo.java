// Stand-in for the update SDK's description of a published newer version.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private final String packageName;
    private final int versionCode;
    private final String versionName;

    public ApkUpgradeInfo(String packageName, int versionCode, String versionName) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
