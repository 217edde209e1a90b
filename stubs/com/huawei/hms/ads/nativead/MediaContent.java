// Stand-in for HMS Ads' native ad media: a plain description of the picture.
package com.huawei.hms.ads.nativead;

public class MediaContent {
    final String description;

    MediaContent(String description) {
        this.description = description;
    }
}
