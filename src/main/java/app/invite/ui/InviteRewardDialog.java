/*
 * Shows a reward dialog with a spinning image that can't be closed by back press or outside
 * touches. show() plays the reward effect and starts an endless rotation, which it keeps in
 * spinAnimator. dismiss() cancels and clears that animator before closing. The reward button
 * closes the dialog through dismiss(), so the spin stops with it.
 */
package app.invite.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpUtils;
import app.device.AppHelper;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;

/**
 * 领取奖励弹框
 */
public class InviteRewardDialog extends BaseDialog {

    public InviteRewardDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_reward;
    }

    /**
     * Holds the running rotation between show() and dismiss(). It is null before the first show
     * and after any dismiss.
     */
    public ObjectAnimator spinAnimator;

    @Override
    public void dismiss() {
        // The null check lets dismiss() run safely before show() or a second time.
        if(spinAnimator != null){
            spinAnimator.cancel();
            spinAnimator = null;
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        // Back press and outside touches can't close the dialog, so the reward button is the exit
        // wired here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTransparency(0.5f);
        TextView btn = (TextView) findViewById(R.id.reward_btn);
        btn.setText(AppHelper.getStringConfig().getInvite_reward_receive());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.title_tv1)).setText(AppHelper.getStringConfig().getInvite_reward_title());
        ((TextView)findViewById(R.id.reward_desc)).setText(AppHelper.getStringConfig().getInvite_reward_desc());
    }

    @Override
    public void show() {
        super.show();
        HttpUtils.playRewardEffect();
        ImageView iv = (ImageView) findViewById(R.id.iv_animator);
        // One full turn from 0 to 360 degrees every 3000 ms, with a linear interpolator and
        // INFINITE repeats, gives a constant-speed spin until cancel().
        spinAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360.0f);
        spinAnimator.setDuration(3000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.start();
    }
}
