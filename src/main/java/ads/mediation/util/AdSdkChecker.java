package ads.mediation.util;

import android.app.Activity;
import android.content.Context;

import app.device.AppHelper;

/**
 * Which ad SDKs are on the classpath, plus the screen helpers the ad views use.
 */
public class AdSdkChecker {

    public static boolean isTopOnAvailable() {
        return hasClass("com.anythink.core.api.ATSDK");
    }

    public static boolean isGroMoreAvailable() {
        return hasClass("com.bytedance.msdk.api.v2.ad.reward.GMRewardAd");
    }

    /**
     * Only a missing class gives false. A class that is found is also initialized by forName.
     */
    static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** TopOn error codes are strings; a non-number gives 0. */
    public static int parseErrorCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Null when no Activity sits under the context.
     */
    public static Activity getActivity(Context context) {
        return AppHelper.getActivity(context);
    }
}
