/*
 * Load-side callback whose ready hooks for reward, interstitial and native ads do nothing by
 * default; only onError must be implemented.
 */
package ads.mediation.loader;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import java.util.List;

public abstract class LoadCallback {
    public void onRewardReady(GMRewardAd rewardAd) {

    }

    public void onInterstitialReady(GMInterstitialFullAd interstitialFullAd) {

    }

    public void onNativeReady(List<GMNativeAd> nativeAds) {
    }


    public abstract void onError(int errorCode, String errorMessage);
}
