/*
 * Status bar helpers: convert dp to pixels with the app's display density, switch the status bar
 * icons between dark and light, and read the status bar height. setStatusBarDarkMode tries, in
 * turn, a reflection flag on window attributes, a ROM found through build.prop, a manufacturer
 * match, and a generic flag path, returning once one path applies. getStatusBarHeight uses
 * dpToPx(25) as its fallback.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alderio.pediatrics.act.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtil {


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 25 dp at density 2.75 gives
     * 68.75 + 0.5 = 69.25, returned as 69. App.instance must be set.
     */
    public static int dpToPx(float dp) {
        float density = App.instance.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }



    /**
     * 设置状态栏黑色字体图标，
     * android整体样式风格设置区别
     *
     @param dark 深色模式
     @param activity 将自身传递过来
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity) {

        // 判断是魅族手机
        boolean isMeizu = false;

        try {
            // The presence of a hasSmartBar method on Build is the vendor marker; getMethod throws
            // rather than returning null when it is absent, so the catch leaves the flag false.
            if ((Build.class.getMethod("hasSmartBar")) != null) {
                isMeizu = true;
            }
        } catch (Exception e) {
        }

        if (isMeizu) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            try {

                Class<?> layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");

                int value = layoutParamsClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(params);

                Field field = layoutParamsClass.getDeclaredField("meizuFlags");

                field.setAccessible(true);

                int origin = field.getInt(params);

                // OR sets the vendor bit and AND with its complement clears it, leaving other bits
                // untouched: with origin 0b0101 and value 0b0100, dark gives 0b0101 and light
                // gives 0b0001. A missing class or field is only logged.
                if (dark) {
                    field.set(params, origin | value);
                } else {
                    field.set(params, (~value) & origin);
                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {


            boolean isMIUI = false;
            try {
                Properties prop = new Properties();
                // Reads build.prop from the system root directory; any one of the three properties
                // marks the ROM, and an IOException leaves it unmarked.
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(in);
                in.close();
                isMIUI = prop.getProperty("ro.miui.ui.version.code", null) != null || prop.getProperty("ro.miui.ui.version.name", null) != null || prop.getProperty("ro.miui.internal.storage", null) != null;
            } catch (IOException e) {
            }

            // From M upward this ROM gets the standard flags: dark adds the light-status-bar flag
            // so that icons draw dark, and light sets fullscreen and stable layout. The content
            // view's padding is then reset to zero.
            if (isMIUI && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (dark) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
                return;
            }

            if (isMIUI && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                Class clazz = activity.getWindow().getClass();
                try {

                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                    // Passes the flag as both value and mask so that only that bit changes: the
                    // flag itself when dark, 0 when light.
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

                    Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);

                    setExtraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                // oppo方案

                Window w = activity.getWindow();

                // Added first because the light-status-bar flag only takes effect when the window
                // draws its own system bar background.
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int vis = w.getDecorView().getSystemUiVisibility();

                // Edits the current visibility rather than replacing it, so other bits survive;
                // below M bit 16 is toggled instead of the named flag, and below Lollipop the
                // value is written back unchanged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (dark) {
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }

                else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (dark) {
                        vis |= 16;
                    } else {
                        vis &= ~16;
                    }
                }

                w.getDecorView().setSystemUiVisibility(vis);

                return;
            }
            // 通用方案
            if (dark) {

                // Below M a dark request changes no flags and only resets the padding, while a
                // light request sets fullscreen and stable layout on any version.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        }
    }


    /**
     * 获取状态栏高度。
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // getIdentifier returns 0 when the dimension is absent, which leaves the result at 0;
            // only an exception switches to the 25 dp fallback.
            int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = StatusBarUtil.dpToPx(25);
        }
        return result;
    }


}
