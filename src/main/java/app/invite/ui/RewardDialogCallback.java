/*
 * Receives the outcome of a reward claim. A failure toasts the server message. A success casts the
 * data to RewardShareResult, writes its reward money into a new InviteRewardDialog, shows that
 * dialog, and asks the InviteActivity to reload its share index with false.
 */
package app.invite.ui;

import android.widget.TextView;

import app.ads.ApiCallback;
import app.common.HttpUtils;

import com.dealers.penalize.maker.R;
import com.alderio.pediatrics.share.bean.RewardShareResult;
import com.alderio.pediatrics.share.ui.InviteActivity;

public class RewardDialogCallback implements ApiCallback {
    public final InviteActivity activity;

    public RewardDialogCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast relies on the data coming from RewardShareCallback, which passes on the
        // RewardShareResult payload.
        RewardShareResult result = (RewardShareResult) data;
        InviteRewardDialog dialog = new InviteRewardDialog(activity);
        String money = result.getReward_money();
        TextView reward_money_tv = dialog.findViewById(R.id.reward_money);
        reward_money_tv.setText(money);
        dialog.show();
        // The share index is reloaded after the dialog is shown, so the list can reflect the
        // claimed reward.
        activity.loadShareIndex(false);
    }
}
