// Stand-in for TopOn's NativeAd (ad service, not served): a template ad whose creative is a plain
// placeholder; its impression is reported once it is prepared in a view.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AutoAds;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener listener;

    public NativeAd(ATAdInfo info) { this.info = info; }

    /** Nothing more to count: the impression is reported from prepare. */
    public void manualImpressionTrack() {
    }

    public void setNativeEventListener(ATNativeEventExListener listener) { this.listener = listener; }

    public boolean isNativeExpress() { return true; }

    public void renderAdContainer(ATNativeAdView view, View custom) {
        // Only drops the listener here; TopOn also releases the ad.
        if (view.getChildCount() == 0) AutoAds.addPlaceholder(view, 120);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo prepareInfo) {
        renderAdContainer(view, null);
        AutoAds.post(() -> {
            if (listener != null) listener.onAdImpressed(view, info);
        });
    }

    public void destory() { listener = null; }
}
