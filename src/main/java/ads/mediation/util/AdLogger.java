package ads.mediation.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Log of the ad classes; info and debug lines only while debug is on.
 */
public class AdLogger {
    public static boolean debug;

    public static void info(String msg) {
        if (debug) Log.i("AdLogger", msg);
    }

    /**
     * Errors are logged even when debug is off.
     */
    public static void error(String msg) {
        Log.e("AdLogger", msg);
    }

    /** Logs the calling method's name with the given values. */
    public static void debug(Object... values) {
        // Index 0 of the stack trace is this method, so index 1 is the caller whose name is
        // logged.
        if (debug) Log.d("AdLogger", new Throwable().getStackTrace()[1].getMethodName() + Arrays.toString(values));
    }
}
