// Stand-in for HMS Ads' native ad loader: the result comes later on the main looper, as a load over
// the network would. With a network it hands a native ad made from the ad id to the loaded
// listener, else it reports a failure.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.framework.common.NetworkUtil;

public class NativeAdLoader {
    private final Context context;
    private final String adId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        this.context = builder.context;
        this.adId = builder.adId;
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * The adParam argument is ignored in this stub and no request goes out, whereas the real
     * loader sends it with its ad request.
     */
    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    adListener.onAdFailed(AdParam.NETWORK_ERROR);
                    return;
                }
                loadedListener.onNativeAdLoaded(new NativeAd(adId));
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
