// Stand-in for HMS's app update client and its store. The store holds what publish() put in the
// app's SharedPreferences; only a test publishes. checkAppUpdate answers with the intent keys of
// the update SDK and carries an ApkUpgradeInfo only when the published version is newer than the
// installed one.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_NO_UPDATE = 3;
    public static final int STATUS_HAS_UPDATE = 7;
    private static final String STORE = "hms_update_store";

    /** Publishes a version of the context's package to the stand-in store. */
    public static void publish(Context context, int versionCode, String versionName) {
        String packageName = context.getPackageName();
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putInt(packageName + ".versionCode", versionCode)
                .putString(packageName + ".versionName", versionName)
                .apply();
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            result.putExtra("status", STATUS_FAILED)
                    .putExtra("failcause", ApiException.NETWORK_ERROR)
                    .putExtra("failreason", "no network");
        } else {
            String packageName = context.getPackageName();
            SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
            int published = store.getInt(packageName + ".versionCode", 0);
            if (published > installedVersionCode(context)) {
                String versionName = store.getString(packageName + ".versionName", "");
                result.putExtra("status", STATUS_HAS_UPDATE).putExtra("updatesdk_update_info",
                        new ApkUpgradeInfo(packageName, published, versionName));
            } else {
                result.putExtra("status", STATUS_NO_UPDATE);
            }
        }
        // The callback runs before checkAppUpdate returns in this stub, whereas the real client
        // asks the store over the network and answers later.
        callBack.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // This stub's 更新 button only closes the dialog, whereas the real update dialog goes on to
        // download the new version.
        new AlertDialog.Builder(context).setTitle("发现新版本")
                .setMessage("新版本 " + info.getVersionName() + " 可以更新")
                .setCancelable(!forceUpdate)
                .setPositiveButton("更新", null)
                .create().show();
    }

    private static long installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
