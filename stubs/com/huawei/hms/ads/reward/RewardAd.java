// Stand-in for HMS Ads' reward video: with a network it loads, else it reports a failure; showing
// it opens, rewards and closes at once.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.framework.common.NetworkUtil;

public class RewardAd {
    private final Context context;

    /**
     * adId is ignored in this stub, unlike the real RewardAd, which requests ads for it.
     */
    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            listener.onRewardAdFailedToLoad(AdParam.NETWORK_ERROR);
            return;
        }
        listener.onRewardedLoaded();
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }

    public void destroy() {
    }
}
