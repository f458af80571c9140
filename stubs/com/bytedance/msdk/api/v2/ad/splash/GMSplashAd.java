// Stand-in for GroMore's GMSplashAd (ad service, not served): a splash whose creative is a plain
// placeholder, dismissed right after it is shown.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMain;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private GMSplashAdListener listener;
    private boolean ready;

    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) { this.listener = listener; }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        // Loading succeeds at once and ignores the slot and its timeout, so onAdLoadTimeout and
        // onSplashAdLoadFail never come, unlike GroMore.
        GMMain.post(() -> ready = true, callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        if (!ready) {
            GMMain.post(() -> listener.onAdShowFail(new AdError(40001, "ad not ready")));
            return;
        }
        ready = false;
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(0xFFE0E0E0);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMMain.post(listener::onAdShow, listener::onAdDismiss);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
