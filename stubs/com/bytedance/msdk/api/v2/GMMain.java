// Stand-in helper (no GroMore class of this name): delivers the GroMore stand-in's callbacks on the
// main thread, in order.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

public final class GMMain {
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) main.post(step);
    }
}
