/*
 * Lazily built singleton over the preference file named after the package plus ".sdk". The file is
 * opened in multi-process mode, and one editor is shared by all callers.
 */
package ads.mediation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alderio.pediatrics.act.App;

/**
 * The ad SDK's own preferences ("<pkg>.sdk"); AdSdkHelper.init rebinds them to its context.
 */
public class AdStorage {
    public static AdStorage instance;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static AdStorage getInstance() {
        if (instance == null) {
            reset();
            instance.context = App.instance;
            instance.prefs = App.instance.getSharedPreferences(App.instance.getPackageName() + ".sdk", Context.MODE_MULTI_PROCESS);
            instance.editor = instance.prefs.edit();
        }
        return instance;
    }

    /**
     * Leaves an instance whose context, prefs and editor are null. getInstance fills them only
     * while instance is null, so it will not fill them after this call.
     */
    public static void reset() {
        instance = new AdStorage();
    }
}
