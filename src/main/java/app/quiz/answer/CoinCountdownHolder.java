/*
 * Click handler of a coin slot. The view's index selects its entry in CountdownRegistry timers,
 * and the claim goes through only when no timer is present there.
 */
package app.quiz.answer;

import android.view.View;

import app.ads.manager.CountdownRegistry;

import com.alderio.pediatrics.huiyi.view.CoinCountdownView;

/**
 * A coin slot's click: claims the slot unless its countdown is running.
 */
public class CoinCountdownHolder implements View.OnClickListener {
    public final CoinCountdownView view;

    public CoinCountdownHolder(CoinCountdownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // view.index must be a valid index into timers, or this throws.
        CountdownRegistry.CountdownSlot slot = CountdownRegistry.getInstance().timers[view.index];
        // A missing slot, or one whose timer is null, counts as claimable. Without a listener, the
        // click does nothing.
        if ((slot == null || slot.timer == null) && view.receiveCoinListener != null) {
            view.receiveCoinListener.onReceive(view);
        }
    }
}
