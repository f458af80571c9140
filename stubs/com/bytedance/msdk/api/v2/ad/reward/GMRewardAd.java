// Stand-in for GroMore's GMRewardAd (ad service, not served): a reward video that plays at once and
// grants the slot's reward; shown once per load.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMain;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;
    private boolean ready;
    private GMAdEcpmInfo shown;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public boolean isReady() { return ready; }

    /** The ad being shown: this stand-in fills from network 1 at 1000 fen. */
    public GMAdEcpmInfo getShowEcpm() { return shown; }

    public void setRewardAdListener(GMRewardedAdListener listener) { this.listener = listener; }

    /**
     * Always succeeds here; GroMore may instead call onRewardVideoLoadFail.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        GMMain.post(() -> ready = true, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void showRewardAd(Activity activity) {
        if (!ready) {
            GMMain.post(() -> listener.onRewardedAdShowFail(new AdError(40001, "ad not ready")));
            return;
        }
        ready = false;
        shown = new GMAdEcpmInfo(1, "1000");
        Integer amount = (Integer) slot.settings.get("rewardAmount");
        RewardItem item = new RewardItem((String) slot.settings.get("rewardName"), amount == null ? 0 : amount);
        GMMain.post(listener::onRewardedAdShow, listener::onVideoComplete, () -> listener.onRewardVerify(item),
                listener::onRewardedAdClosed);
    }
}
