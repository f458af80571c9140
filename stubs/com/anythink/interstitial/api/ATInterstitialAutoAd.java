// Stand-in for TopOn's ATInterstitialAutoAd (ad service, not served): auto-loaded interstitials that
// show and close at once; a shown ad is used up and loaded again, as auto ads are.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAds;

public class ATInterstitialAutoAd {
    private static final AutoAds ads = new AutoAds();

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String id : placementIds) {
            ads.init(id, error -> {
                if (error == null) listener.onInterstitialAutoLoaded(id);
                else listener.onInterstitialAutoLoadFail(id, error);
            });
        }
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return ads.status(placementId); }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ATAdInfo info = ads.take(placementId);
        if (info == null) {
            AutoAds.post(() -> listener.onInterstitialAdVideoError(new AdError("4002", "no ad loaded")));
            return;
        }
        AutoAds.post(() -> listener.onInterstitialAdShow(info), () -> listener.onInterstitialAdClose(info),
                () -> ads.load(placementId));
    }
}
