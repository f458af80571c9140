/*
 * A clickable coin countdown view, whose clicks go to a CoinCountdownHolder. startCountdown claims
 * a slot in the shared CountdownRegistry and starts a SlotCountdownTimer that ticks every second
 * for that slot, with this view as the slot's listener. When the seconds text yields zero or less,
 * the time label is hidden instead of counting. index records the view's slot, and
 * receiveCoinListener holds a CoinListener set from outside.
 */
package com.alderio.pediatrics.huiyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.device.AppHelper;
import app.ads.manager.CountdownRegistry;
import app.ads.manager.SlotCountdownTimer;
import app.quiz.answer.CoinCountdownHolder;

import com.dealers.penalize.maker.R;

public class CoinCountdownView extends FrameLayout implements CountdownRegistry.CountdownListener {

    public TextView timeView;

    public CoinCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.view_coin_countdown, this);
        timeView = findViewById(R.id.view_time);
        // Fake bold draws the digits heavier without needing a bold typeface.
        timeView.getPaint().setFakeBoldText(true);
        setOnClickListener(new CoinCountdownHolder(this));
    }

    public int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public CoinListener receiveCoinListener;

    public interface CoinListener {
        void onReceive(CoinCountdownView view);
    }

    public void setOnReceiveCoinListener(CoinListener listener) {
        this.receiveCoinListener = listener;
    }

    public void startCountdown(int idx, String secondsText) {
        int seconds = AppHelper.parseInt(secondsText, 0);
        index = idx;
        CountdownRegistry registry = CountdownRegistry.getInstance();
        // Holding the registry's lock makes the null check and the slot assignment one step, so
        // two calls for the same index cannot both create a timer.
        synchronized (registry) {
            // idx must lie within this array's length, or the lookup below throws
            // ArrayIndexOutOfBoundsException.
            CountdownRegistry.CountdownSlot[] entries = registry.timers;
            // Each slot runs at most one countdown
            if (entries[idx] == null) {
                // The entry is stored even when seconds is 0 or less, so that slot stays taken and
                // later calls are ignored.
                CountdownRegistry.CountdownSlot entry = registry.new CountdownSlot();
                entries[idx] = entry;
                registry.prepare(idx);
                if (seconds <= 0) {
                    hideTime();
                } else {
                    // Seconds are widened to long before multiplying; for example 90 becomes 90000
                    // ms and then 90 total seconds, ticking every 1000 ms.
                    long millis = seconds * 1000L;
                    if (millis <= 0L) {
                        hideTime();
                    } else {
                        // The view is registered as the slot's listener only when a timer is
                        // actually started.
                        entry.listener = this;
                        entry.index = idx;
                        entry.totalSeconds = (int) (millis / 1000L);
                        entry.elapsedSeconds = 0;
                        entry.index = idx;
                        (entry.timer = new SlotCountdownTimer(entry, millis, 1000L)).start();
                    }
                }
            }
        }
    }

    /**
     * Clears and collapses the label so it takes no layout space. It does nothing if the label
     * view was not found.
     */
    public void hideTime() {
        if (timeView != null) {
            timeView.setText("");
            timeView.setVisibility(View.GONE);
        }
    }
}
