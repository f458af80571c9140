// Stand-in for GroMore's GMInterstitialFullAd (ad service, not served): an interstitial that shows and
// closes at once; shown once per load.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMain;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public boolean isReady() { return ready; }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) { this.listener = listener; }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        // Loading succeeds without a network request and ignores the slot, unlike GroMore, which
        // fetches an ad and can fail.
        GMMain.post(() -> ready = true, callback::onInterstitialFullAdLoad, callback::onInterstitialFullCached);
    }

    public void showAd(Activity activity) {
        if (!ready) {
            GMMain.post(() -> listener.onInterstitialFullShowFail(new AdError(40001, "ad not ready")));
            return;
        }
        ready = false;
        GMMain.post(listener::onInterstitialFullShow, listener::onInterstitialFullClosed);
    }
}
