/*
 * Initialises app-wide state only in the main process. onCreate finds its own process name by
 * matching its pid against the running-process list, then compares that name with the package
 * name. In any other process it returns early and leaves instance null. In the main process it
 * loads the string config, publishes itself through the static instance and opens PrefsManager on
 * a shared config file. onTerminate stops RiskDetector's timer and clears observers, and update
 * passes data to eventNotifier when one is set.
 */
package com.alderio.pediatrics.act;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.common.PrefsManager;
import app.device.AppHelper;
import app.device.DeviceInfo;
import app.device.RiskDetector;
import app.ads.observer.EventNotifier;

import java.util.List;

public class App extends Application {

    public static App instance;

    public EventNotifier eventNotifier;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the main process is initialised
        boolean needInit = false;
        try {
            String packageName = getPackageName();
            int pid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processList = ((ActivityManager)
                    getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            String processName = null;
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processList) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            // processName stays null when the list is null or no entry matches, so equals returns
            // false and init is skipped; an exception during the lookup also leaves needInit
            // false.
            needInit = packageName.equals(processName);
        } catch (Exception ignored) {
        }
        if (!needInit) return;

        AppHelper.getStringConfig();

        // instance is assigned only after the main-process check, so any other process sees
        // App.instance as null.
        instance = this;
        PrefsManager.init(getApplicationContext(), DeviceInfo.getPackageName() + ".config",
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    /**
     * Safe to call when eventNotifier was never set.
     */
    public void clearObservers() {
        if (eventNotifier != null) {
            eventNotifier.deleteObservers();
        }
    }

    public Context getContext() {
        // This reads the static instance rather than this, so it throws a NullPointerException if
        // main-process init never ran.
        return instance.getApplicationContext();
    }

    @Override
    public void onTerminate() {
        RiskDetector.stopTimer();
        clearObservers();
        super.onTerminate();
    }

    public void update(Object data) {
        if (eventNotifier != null) {
            eventNotifier.update(data);
        }
    }
}
