/*
 * Bridges rewarded-video loading to playback: on load it asks the manager's current RewardCallback
 * to show the ad, and on failure it passes the error to that callback once.
 */
package app.ad.provider;

import android.app.Activity;

import ads.mediation.callback.RewardCallback;

import com.anythink.nativead.api.NativeAd;

public class RewardLoadListener implements AdLoadListener {
    public final RewardAdManager manager;
    public final Activity activity;

    public RewardLoadListener(RewardAdManager manager, Activity rewardActivity) {
        this.manager=manager;
        this.activity=rewardActivity;
    }

    /**
     * Rewarded loads report through onLoaded, so this has nothing to do.
     */
    @Override
    public void onAdReady(NativeAd nativeAd) {

    }

    @Override
    public void onFail(int code, String errorMsg) {
        // The manager's callback is cleared before showError, matching the one-shot rule used for
        // failures and closes.
        if (manager.rewardActivity!= null) {
            RewardCallback tmp = manager.rewardActivity;

            manager.rewardActivity = null;
            tmp.showError(code, errorMsg);
        }
    }

    @Override
    public void onLoaded() {
        // Nothing is shown if the activity is null or finishing, or if no callback is waiting;
        // such a load is dropped.
        if (activity != null && !activity.isFinishing() && manager.rewardActivity != null) {
            manager.rewardActivity.showAd();
        }
    }
}
