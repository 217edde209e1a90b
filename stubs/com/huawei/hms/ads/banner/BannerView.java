// Stand-in for HMS Ads' banner: with a network, loadAd shows a plain placeholder made from the ad
// id and size and reports it loaded, else it reports a failure; either way it loads again every
// refresh period on the main looper until destroy.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.framework.common.NetworkUtil;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private String adId;
    private BannerAdSize adSize;
    private long refreshSeconds;
    private AdListener adListener = new AdListener();
    private AdParam adParam;
    private boolean destroyed;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd(adParam);
        }
    };

    public BannerView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        placeholder.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        placeholder.setGravity(Gravity.CENTER);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerRefresh(long seconds) {
        this.refreshSeconds = seconds;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        this.adParam = adParam;
        handler.removeCallbacks(refresh);
        if (destroyed) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            float density = getResources().getDisplayMetrics().density;
            // A text placeholder made from the ad id and size stands in here, whereas the real
            // banner downloads and renders an ad from the ad server.
            placeholder.setText("Ad " + adId + " " + adSize.getWidth() + "x" + adSize.getHeight());
            removeAllViews();
            addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density),
                    (int) (adSize.getHeight() * density)));
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailed(AdParam.NETWORK_ERROR);
        }
        if (refreshSeconds > 0) {
            handler.postDelayed(refresh, refreshSeconds * 1000);
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(refresh);
        removeAllViews();
    }
}
