/*
 * Process-wide registry of countdown slots. It holds a map from slot number to a marker string and
 * a two-element array of slot state indexed by slot. prepare marks a slot, and clearSlot unmarks
 * it and drops its array entry. SlotCountdownTimer clears its own array entry when it finishes.
 */
package app.ads.manager;

import android.os.CountDownTimer;

import java.util.HashMap;

public class CountdownRegistry {
    public static CountdownRegistry instance = null;

    public HashMap<Integer, String> slots = new HashMap<>();
    /**
     * Indexed by slot number, so only slots 0 and 1 fit; clearSlot on a marked slot above 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public CountdownSlot[] timers = new CountdownSlot[2];

    public static CountdownRegistry getInstance() {
        if (instance == null) {
            synchronized (CountdownRegistry.class) {
                if (instance == null) {
                    instance = new CountdownRegistry();
                }
            }
        }
        return instance;
    }

    /** Marks the slot taken; clearSlot releases it. */
    public synchronized void prepare(int slot) {
        slots.put(slot, String.valueOf(slot));
    }

    public synchronized void clearSlot(int slot) {
        // Only clears a slot that already has a value.
        if (slots.get(slot) != null) {
            // The key stays with a null value, so a second clearSlot for the same slot does
            // nothing.
            slots.put(slot, null);
            timers[slot] = null;
        }
    }

    /**
     * An inner, non-static class, so creating one needs a registry instance.
     */
    public class CountdownSlot{
        public long remainingMillis; //剩余毫秒时间
        public int elapsedSeconds; //已过去的秒数
        public int totalSeconds;     //总时间
        public CountDownTimer timer; //定时器
        public int index;            //slot标识
        public CountdownListener listener;
    }

    /**
     * Has no methods; SlotCountdownTimer casts the listener to CoinCountdownView.
     */
    public interface CountdownListener{

    }
}
