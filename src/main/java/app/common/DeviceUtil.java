package app.common;

import android.os.Build;
import android.os.Process;

import com.alderio.pediatrics.act.App;

import java.util.Arrays;

/**
 * Environment probes for the risk checks.
 */
public class DeviceUtil {

    /**
     * True if any single build field matches a known emulator value.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /** True when the app runs inside a virtual-app or multi-open container: its uid belongs to another app. */
    public static boolean isVirtual() {
        // getPackagesForUid can give null; the check then returns false.
        String[] packages = App.instance.getPackageManager().getPackagesForUid(Process.myUid());
        return packages != null && !Arrays.asList(packages).contains(App.instance.getPackageName());
    }
}
