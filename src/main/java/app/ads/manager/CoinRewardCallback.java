/*
 * Handles the server's reply to a coin claim. On success it closes the claim dialog, opens a
 * RewardDialog showing the coins, stores the new balance in the shared session and announces the
 * change. On failure it only resets the button text and shows the error. It reaches the
 * CoinRewardManager through the RewardDialogCallback it was given, and passes the reply's video-ad
 * and verify flags to a RewardDismissListener that acts once the reward dialog closes.
 */
package app.ads.manager;

import android.widget.Toast;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.net.callback.UserSession;
import app.quiz.answer.AnswerFragment.RewardResultCallback;
import app.quiz.answer.RewardDialog;

import com.elvalia.industrializations.bean.GoldReceive;
import com.alderio.pediatrics.act.App;

/**
 *  领取金币 回调
 *
 */
public class CoinRewardCallback implements ApiCallback {
    public final RewardDialogCallback owner;

    public CoinRewardCallback(RewardDialogCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // Type 0 puts the claim button back to its normal label first, so the label is reset
        // whatever happens after it.
        owner.controller.dialog.updateReceiveText(0);
        GoldReceive entity = (GoldReceive) data;
        owner.controller.dialog.dismiss();
        CoinRewardManager controller = owner.controller;
        GoldReceive.RewardCoinDTO dto = entity.getReward_coin();
        boolean showVideoAd = false;
        boolean clickVerify = false;
        try {
            // The server sends these flags as strings, and only the exact value "1" counts as
            // true; null or any other value leaves them false.
            showVideoAd = "1".equals(dto.getShow_video_ad());
            clickVerify = "1".equals(dto.getClick_verify());
            RewardDialog dg = new RewardDialog(controller.activity);
            RewardDismissListener dialogDismiss = new RewardDismissListener(controller, showVideoAd, clickVerify, dto);
            dg.setOnDismissListener(dialogDismiss);
            dg.showReward(dto.getReward_coin(), controller.rewardKey);
            UserSession.getInstance().coinBalance = dto.getMy_money();
            App.instance.update("money_changed");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String msg = throwable.getMessage();
            // Clearing pendingDismiss here means a later RewardDismissListener finds nothing to
            // hand back to the fragment.
            CoinRewardManager.DismissCallback pending = controller.pendingDismiss;
            if (null != pending) {
                controller.pendingDismiss = null;
                RewardResultCallback resultCallback = (RewardResultCallback) pending;
            }
            HttpUtils.showToastWithDuration(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        owner.controller.dialog.updateReceiveText(0);
        HttpUtils.showToastWithDuration(errorMsg, Toast.LENGTH_SHORT);
    }
}
