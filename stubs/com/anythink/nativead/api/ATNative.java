// Stand-in for TopOn's ATNative (ad service, not served): loads one native ad at a time.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AutoAds;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) { localExtra = extra; }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loading, ad != null); }

    /** The loaded ad, handed out once (null when none is loaded). */
    public NativeAd getNativeAd() {
        NativeAd loaded = ad;
        ad = null;
        return loaded;
    }

    public void makeAdRequest() {
        if (loading) return;
        loading = true;
        AutoAds.post(() -> {
            loading = false;
            // Nothing is fetched over the network, unlike TopOn, which requests the ad from its ad
            // networks: fill is decided locally, and a firm of 0 gives a no-fill error.
            int firm = ATSDK.pickFirm(placementId);
            if (firm == 0) {
                listener.onNativeAdLoadFail(AutoAds.noFill());
                return;
            }
            ad = new NativeAd(new ATAdInfo(placementId, firm, localExtra));
            listener.onNativeAdLoaded();
        });
    }
}
