package ads.mediation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's own preferences ("<pkg>.sdk"), bound by AdSdkHelper.init.
 */
public class AdStorage {
    public static AdStorage instance;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static AdStorage getInstance() {
        if (instance == null) instance = new AdStorage();
        return instance;
    }

    public static void reset() {
        instance = new AdStorage();
    }
}
