package ads.mediation.loader;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * Ready events default to no-ops; only errors must be handled.
 */
public abstract class LoadCallback {
    public void onRewardReady(GMRewardAd rewardAd) {

    }

    public void onInterstitialReady(GMInterstitialFullAd interstitialFullAd) {

    }


    public abstract void onError(int errorCode, String errorMessage);
}
