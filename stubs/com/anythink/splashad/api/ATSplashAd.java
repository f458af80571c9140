// Stand-in for TopOn's ATSplashAd (ad service, not served): a splash whose creative is a plain
// placeholder, dismissed right after it is shown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AutoAds;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private ATAdInfo ad;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) { localExtra = extra; }

    public void loadAd() {
        AutoAds.post(() -> {
            int firm = ATSDK.pickFirm(placementId);
            if (firm == 0) {
                listener.onNoAdError(AutoAds.noFill());
                return;
            }
            ad = new ATAdInfo(placementId, firm, localExtra);
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = ad;
        ad = null;
        if (info == null) {
            AutoAds.post(() -> listener.onNoAdError(AutoAds.noFill()));
            return;
        }
        // The creative is a placeholder view, and dismiss follows show with no wait, unlike TopOn,
        // which shows a real splash until it ends or is skipped.
        AutoAds.addPlaceholder(container, -1);
        AutoAds.post(() -> listener.onAdShow(info), () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
    }
}
