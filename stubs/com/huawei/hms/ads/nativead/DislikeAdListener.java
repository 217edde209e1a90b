// Stand-in for HMS Ads' listener for a player who hides a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
