/*
 * LoadCallback that passes reward loading results to the loader's registered screen: load errors
 * go to its showError, and a ready reward ad triggers its showAd. Interstitial readiness is
 * ignored, and nothing happens when no screen is registered.
 */
package ads.mediation.loader;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.belmetor.platform.view.RewardAdActivity;

public class RewardCallbackAdapter extends LoadCallback
{
    public final RewardAdLoader owner;
    public RewardCallbackAdapter(RewardAdLoader loader)
    {
        owner=loader;
    }
    @Override
    public void onError(int errorCode, String errorMessage)
    {
        if(owner.rewardCallback!=null)
        {
            ((RewardAdActivity) owner.rewardCallback).showError(errorCode,errorMessage);
        }
    }

    @Override
    public void onRewardReady(GMRewardAd rewardAd)
    {
        if(owner.rewardCallback!=null)
        {
            ((RewardAdActivity) owner.rewardCallback).showAd();
        }
    }

    @Override
    public void onInterstitialReady(GMInterstitialFullAd interstitialFullAd)
    {
    }
}
