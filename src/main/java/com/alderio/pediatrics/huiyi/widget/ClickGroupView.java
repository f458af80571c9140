/*
 * Turns a single tap into a request to show a rewarded video for a coin dialog, after checks on
 * how the tap was made. A touch listener times each press from DOWN to UP, and a security filter
 * flags touches whose event flags are nonzero. The gesture detector then calls the tap handler,
 * which hands both values and the tap time to the ad callback. A risk check can replace the video
 * with a toast, and the tap is ignored once the dialog's receive button already shows the
 * coin_receive text.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.manager.ConfigManager;
import app.base.ui.BaseFrameLayout;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.RiskDetector;
import app.quiz.answer.AdRewardCallback;
import app.quiz.answer.CoinRewardDialog;
import ads.mediation.AdPlatform;
import ads.mediation.AdSdkBridge;

import com.dealers.penalize.maker.R;

/**
 * 内部带有点击事件的容器，防黑产
 */
public class ClickGroupView extends BaseFrameLayout implements View.OnTouchListener {
    /**
     * 用户是否触发了安全过滤
     */
    public boolean securityFiltered;
    /**
     * Set on DOWN; touchDuration is the UP or CANCEL time minus this, so DOWN at 1000 ms and UP at
     * 1120 ms gives 120.
     */
    public long pressTime;
    public long touchDuration;

    public ClickGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureDetector gestureDetector;

    @Override
    public void initView() {
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        // Any nonzero flag marks the view, and nothing here clears the mark, so one flagged touch
        // affects every later tap on this view.
        if (event.getFlags() != 0) {
            securityFiltered = true;
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                break;
            // Timing is stored before the event reaches the detector, so the UP that fires
            // onSingleTapUp already sees this press's duration.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchDuration = System.currentTimeMillis() - pressTime;
                break;
        }
        return gestureDetector != null && gestureDetector.onTouchEvent(e);
    }

    public ViewClickListener viewClickListener;

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface ViewClickListener {

    }

    /**
     * 识别 DOWN > UP 单击行为
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture at DOWN; otherwise the detector would not follow
            // it through to the UP that counts as a tap.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (viewClickListener != null) {
                // The press time and security mark are copied here so the callback keeps the
                // values from this tap.
                long touch = touchDuration;
                boolean filtered = securityFiltered;
                // The listener must be a CoinRewardDialog.GroupClickListener; any other type fails
                // this cast.
                CoinRewardDialog dialog = ((CoinRewardDialog.GroupClickListener) viewClickListener).dialog;
                // 领取按钮文字已含 coin_receive 文案时不再处理
                if (!((TextView) dialog.findViewById(R.id.dialog_receive)).getText().toString()
                        .contains(AppHelper.getStringConfig().getCoin_receive())) {
                    long clickTime = System.currentTimeMillis();
                    // The pair's first value says whether the device is judged risky, and its
                    // second is appended to the risk text in the toast.
                    Pair riskResult = RiskDetector.getRiskState();
                    if ((Boolean) riskResult.first) {
                        HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getRisk() + riskResult.second, Toast.LENGTH_SHORT);
                    } else {
                        // A one-element array gives the callback a flag it can change, starting at
                        // false.
                        boolean[] rewardHandled = {false};
                        Context context = dialog.getContext();
                        String adUnitId = ConfigManager.getInstance().getRewardCode();
                        AdSdkBridge.showVideo(context, adUnitId, AdPlatform.TopOn,
                                new AdRewardCallback(dialog, clickTime, touch, filtered, rewardHandled));
                    }
                }
            }
            return super.onSingleTapUp(e);
        }
    }
}
