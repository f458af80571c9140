/*
 * Claim dialog that offers coins after a quiz answer. Back and outside touches cannot cancel it,
 * its close button appears only after two seconds, and an icon spins while it is open. The claim
 * button's listener carries the dialog to ClickGroupView, while callback links it to the claim's
 * manager. The ad and server callbacks change the button label through updateReceiveText and post
 * work on the handler from getHandler. dismiss() stops the animation and clears that handler.
 */
package app.quiz.answer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.common.HttpUtils;
import app.device.AppHelper;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.StringJson;
import com.alderio.pediatrics.huiyi.widget.ClickGroupView;

/**
 * 题目选择结果页-领取金币
 */
public class CoinRewardDialog extends BaseDialog {
    public static final int defaultCount = 0;

    public ObjectAnimator rotateAnimator;
    public DialogCallback callback;
    public Handler handler;
    public interface DialogCallback {
    }

    /** The claim button's listener; ClickGroupView reads the dialog from it. */
    public static class GroupClickListener implements ClickGroupView.ViewClickListener {
        public final CoinRewardDialog dialog;

        public GroupClickListener(CoinRewardDialog dialog) {
            this.dialog = dialog;
        }
    }
    public CoinRewardDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_coin;
    }

    @Override
    public void dismiss() {
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // getHandler creates the handler if none exists and drops any pending claim, so that claim
        // cannot run after the dialog is gone.
        getHandler().removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTransparency(0.5f);
        View line = findViewById(R.id.dialog_line);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ((TextView) (findViewById(R.id.dialog_title))).setText(AppHelper.getStringConfig().getCoin_tips());
        ((TextView) (findViewById(R.id.dialog_tag))).setText(AppHelper.getStringConfig().getCoin_tag());
        ((TextView) (findViewById(R.id.dialog_receive))).setText(AppHelper.getStringConfig().getCoin_btn());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.close_tv) {
                    dismiss();
                }
            }
        };

        ClickGroupView rewardBtn = (ClickGroupView) (findViewById(R.id.dialog_reward));

        rewardBtn.setViewClickListener(new GroupClickListener(this));

        TextView closeBtn = (TextView) (findViewById(R.id.close_tv));
        closeBtn.setOnClickListener(listener);
        // 延迟2秒显示关闭按钮
        closeBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Creates a handler on the current thread's looper the first time it is needed. Every call
     * also removes everything already queued on it, so posting through it replaces earlier work.
     */
    public final Handler getHandler() {
        if (null == handler) {
            handler = new Handler(Looper.myLooper());
        }
        handler.removeCallbacksAndMessages(null);
        return handler;
    }

    /**
     * Type 1 shows the coin_receive label while a claim is in progress; any other value, such as
     * 0, restores the normal button text.
     */
    public void updateReceiveText(int type) {
        StringJson config = AppHelper.getStringConfig();
        TextView receiveTV = (TextView) (findViewById(R.id.dialog_receive));
        receiveTV.setText(1 == type ? config.getCoin_receive() : config.getCoin_btn());
    }

    @Override
    public void show() {
        super.show();
        HttpUtils.onCoinDialogShown();
        rotateAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_animator), "rotation",
            new float[]{0.0F, 360.0F});
        rotateAnimator.setDuration(3000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // The icon spins until dismiss() cancels it.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }
}
