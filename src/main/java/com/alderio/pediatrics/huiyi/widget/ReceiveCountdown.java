/*
 * Acts as the close control of the coin dialog: a tap anywhere on it dismisses the dialog held by
 * its countdown listener. Any countdown timer assigned to it is stopped when the view leaves the
 * window.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.base.ui.BaseFrameLayout;
import app.device.AppHelper;

import com.dealers.penalize.maker.R;

/**
 * 金币领取弹窗 - 自定义倒计时关闭/领奖组件
 */
public class ReceiveCountdown extends BaseFrameLayout implements View.OnClickListener {

    public TextView timeView;
    public CountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        // The listener must be a CountdownCloseHandler, whose dialog is dismissed; any other type
        // fails the cast, and with no listener a tap does nothing.
        if (countdownListener != null) {
            ((CountdownCloseHandler) countdownListener).dialog.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks aimed at a detached view, and clearing the field lets a new timer
        // be assigned later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public ReceiveCountdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        setOnClickListener(this);
        TextView tv = findViewById(R.id.view_text);
        // The label comes from the string config at build time, so a later config change does not
        // update it.
        tv.setText(AppHelper.getStringConfig().getCoin_success_btn());
        timeView = findViewById(R.id.view_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_receive_countdown;
    }

    public CountdownListener countdownListener;

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public interface CountdownListener {
    }
}
