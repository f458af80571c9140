/*
 * Countdown timer bound to one registry slot. Each tick stores the remaining time and elapsed
 * seconds in the slot and, if the slot has a listener, shows the listener's time view with the
 * remaining time as h:mm:ss. On finish it frees the slot's entry in the registry timer array and
 * asks the view to hide its time. A non-null listener must be a CoinCountdownView, or the casts
 * throw.
 */
package app.ads.manager;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.alderio.pediatrics.huiyi.view.CoinCountdownView;

import java.util.Formatter;
import java.util.Locale;

public class SlotCountdownTimer extends CountDownTimer {
    public final CountdownRegistry.CountdownSlot slot;

    public SlotCountdownTimer(CountdownRegistry.CountdownSlot slot, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.slot = slot;
    }

    @Override
    public void onFinish() {
        CountdownRegistry.CountdownSlot countDownSlot = slot;
        // slot.index must be 0 or 1 to fit the registry array.
        CountdownRegistry.getInstance().timers[countDownSlot.index] = null;
        if (countDownSlot.listener != null) {
            ((CoinCountdownView)countDownSlot.listener).hideTime();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownRegistry.CountdownSlot countDownSlot = slot;
        countDownSlot.remainingMillis = millisUntilFinished;
        // Truncated to whole seconds: 59999 ms gives 59.
        int seconds = (int)(millisUntilFinished / 1000);
        // 300 total seconds with 59 left gives 241 elapsed.
        countDownSlot.elapsedSeconds = countDownSlot.totalSeconds - seconds;
        if (countDownSlot.listener != null) {
            CoinCountdownView countdownView = (CoinCountdownView) countDownSlot.listener;
            TextView timeView = countdownView.timeView;
            if (timeView != null) {
                if (timeView.getVisibility() != View.VISIBLE) {
                    countdownView.timeView.setVisibility(View.VISIBLE);
                }
                long total = seconds;
                String text;
                // Reached only on a final tick under one second; this text pads hours to two
                // digits, unlike the formatted branch.
                if (total <= 0L) {
                    text = "00:00:00";
                } else {
                    // 3725 s gives hours 1, minutes 2 and seconds 5, shown as 1:02:05; hours are
                    // not capped at 24.
                    int secs = (int) (total % 60L);
                    int minutes = (int) (total / 60L % 60L);
                    int hours = (int) (total / 3600L);
                    StringBuilder builder = new StringBuilder();
                    text = new Formatter(builder, Locale.getDefault())
                            .format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs))
                            .toString();
                }
                countdownView.timeView.setText(text);
            }
        }
    }
}
