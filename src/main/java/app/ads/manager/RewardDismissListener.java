/*
 * Runs when the reward dialog closes. If a fragment is still waiting on the claim, it hands that
 * fragment the server's flags and wait time, clears its countdown slot unless told to keep it, and
 * shows a rewarded ad. In every case it then asks the manager for an interstitial.
 */
package app.ads.manager;

import android.content.DialogInterface;

import app.quiz.answer.AnswerFragment;
import app.quiz.answer.AnswerFragment.RewardResultCallback;

import com.elvalia.industrializations.bean.GoldReceive;

public class RewardDismissListener implements DialogInterface.OnDismissListener {
    public final CoinRewardManager controller;
    public final boolean showVideoAd;
    public final boolean clickVerify;
    public final GoldReceive.RewardCoinDTO rewardDto;

    public RewardDismissListener(CoinRewardManager controller, boolean showVideoAd,
                                 boolean clickVerify, GoldReceive.RewardCoinDTO dto) {
        this.controller = controller;
        this.showVideoAd = showVideoAd;
        this.clickVerify = clickVerify;
        this.rewardDto = dto;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CoinRewardManager controller = this.controller;
        boolean showVideoAd = this.showVideoAd;
        boolean clickVerify = this.clickVerify;
        String wait = rewardDto.getAd_wait_time();
        CoinRewardManager.DismissCallback pending = controller.pendingDismiss;
        if (null != pending) {
            // pendingDismiss is cleared before use, so the fragment is updated at most once per
            // claim.
            controller.pendingDismiss = null;
            int index = controller.rewardIndex;
            RewardResultCallback resultCallback = (RewardResultCallback) pending;
            // The pending callback must be a RewardResultCallback; the cast fails for any other
            // implementation.
            if (!resultCallback.keepSlot) {
                CountdownRegistry.getInstance().clearSlot(index);
            }
            AnswerFragment fragment = resultCallback.fragment;
            fragment.clickVerifyEnabled = clickVerify;
            fragment.updateCoinViews(showVideoAd, index, wait);
            AdSdkHelper.showReward(resultCallback.fragment.getActivity(), false);
        }
        controller.showAdDelayed(0);
    }
}
