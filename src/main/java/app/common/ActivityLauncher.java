/*
 * Starts activities from the application context held in App.instance, adding
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
 * activity context.
 */
package app.common;

import android.content.Intent;

import com.alderio.pediatrics.act.App;

public class ActivityLauncher {

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    /**
     * The name must be a fully qualified activity class name in this app's package.
     */
    public static void startActivity(String name) {
        Intent intent = new Intent();
        intent.setClassName(App.instance , name);
        startActivity(intent);
    }
}
