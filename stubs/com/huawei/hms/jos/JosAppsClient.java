// Stand-in for HMS's game service init: succeeds when there is a network, else fails with the
// network error code.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;

public class JosAppsClient {
    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Void> init(AppParams appParams) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return Task.forException(new ApiException(ApiException.NETWORK_ERROR, "no network"));
        }
        return Task.forResult(null);
    }
}
