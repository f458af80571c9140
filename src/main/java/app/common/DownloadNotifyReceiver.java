/*
 * Starts the APK install through UpgradeManager when a "notice" broadcast with jump "update"
 * reports progress 100; any other broadcast is ignored.
 */
package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.upgrade.UpgradeManager;

public class DownloadNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("notice")) {
            String jump = intent.getStringExtra("jump");
            if ("update".equals(jump)) {
                // Progress defaults to 0 when the extra is absent, so such a broadcast never
                // triggers the install.
                int progress = intent.getIntExtra("progress", 0);
                if (progress == 100) {
                    UpgradeManager.getInstance().installApk(context);
                }
            }
        }
    }
}
