// Stand-in for HMS Ads' native ad: its title, source, call to action and media come from the ad
// id; destroy releases them.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    private String title;
    private String adSource;
    private String callToAction;
    private MediaContent mediaContent;
    private DislikeAdListener dislikeAdListener;

    /**
     * Content here comes from the ad id, whereas a real NativeAd carries what the ad server sent.
     */
    NativeAd(String adId) {
        title = "广告 " + adId;
        adSource = "来源 " + adId;
        callToAction = "查看 " + adId;
        mediaContent = new MediaContent("图片 " + adId);
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        this.dislikeAdListener = listener;
    }

    public void destroy() {
        title = null;
        adSource = null;
        callToAction = null;
        mediaContent = null;
        dislikeAdListener = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
