/*
 * One SharedPreferences file with a single shared editor. init must run before getInstance, which
 * returns null until then.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, opened once in App.onCreate.
 */
public class PrefsManager {

    public static PrefsManager instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PrefsManager(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static void init(Context context, String name, int mode) {
        // A later init replaces the instance; earlier callers keep the old preferences and editor.
        instance = new PrefsManager(context.getSharedPreferences(name, mode));
    }

    public static PrefsManager getInstance() {
        return instance;
    }
}
