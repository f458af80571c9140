/*
 * Shows a coin reward. BaseDialog's constructor inflates the layout and calls initViews, which
 * sets the width, dims the background and gives the countdown view a CountdownCloseHandler holding
 * this dialog. showReward fills the title, amount and description from the string config and shows
 * the dialog. It then stores a three-second timer on the countdown view; the timer's ticks update
 * the seconds label and its finish dismisses the dialog.
 */
package app.quiz.answer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.device.AppHelper;
import app.ui.BaseDialog;

import com.alderio.pediatrics.huiyi.widget.CountdownCloseHandler;
import com.alderio.pediatrics.huiyi.widget.ReceiveCountdown;
import com.dealers.penalize.maker.R;

/**
 * 金币到账弹窗: shows the coins received and closes itself after a short countdown or on a tap.
 */
public class RewardDialog extends BaseDialog {
    public ReceiveCountdown countdown;

    public RewardDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_coin;
    }

    @Override
    public void initViews() {
        setDefaultWidth();
        setTransparency(0.5f);
        countdown = findViewById(R.id.reward_close);
        countdown.setCountdownListener(new CountdownCloseHandler(this));
    }

    public void showReward(String rewardCoin, String rewardKey) {
        ((TextView) findViewById(R.id.reward_title)).setText(AppHelper.getStringConfig().getCoin_tag());
        ((TextView) findViewById(R.id.reward_coin)).setText(String.format(AppHelper.getStringConfig().getCoin_format(), rewardCoin));
        ((TextView) findViewById(R.id.reward_desc)).setText(rewardKey);
        show();
        countdown.countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds. For example, 2400 ms gives (2400
                // + 999) / 1000 = 3, so the label reads (3s), (2s), (1s) instead of dropping a
                // second early.
                countdown.timeView.setText("(" + (millisUntilFinished + 999) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }
}
