// Stand-in for HMS Ads' media view: shows the media content's description as a placeholder.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        // Shows text, where the real view shows the ad's image or video.
        setText(mediaContent == null ? null : mediaContent.description);
    }
}
