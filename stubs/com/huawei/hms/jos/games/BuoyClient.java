// Stand-in for HMS's floating buoy: keeps whether it shows in the app's SharedPreferences and logs
// each change under the tag "HMS".
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BuoyClient {
    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        setShown(true);
    }

    public void hideFloatWindow() {
        setShown(false);
    }

    private void setShown(boolean shown) {
        activity.getSharedPreferences("hms_buoy", Context.MODE_PRIVATE).edit().putBoolean("shown", shown).apply();
        Log.i("HMS", "buoy shown: " + shown);
    }
}
