/*
 * Static helpers used across the app. The string config is parsed lazily and cached, while
 * appConfig is set by AppConfigCallback and stays null until the config request succeeds. The rest
 * are lenient parsers, package checks and small intent, clipboard and HTML helpers that report
 * failure through a default value, false or a silent return instead of throwing.
 */
package app.device;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.alderio.pediatrics.act.App;
import com.elvalia.industrializations.bean.AppConfigBean;
import com.elvalia.industrializations.bean.StringJson;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * App-wide settings and small helpers: the string config (read once from string_config.json
 * shipped with the code, so it works before App.instance exists) and the server's app config.
 */
public class AppHelper {

    public static AppConfigBean appConfig;
    private static StringJson stringConfig;

    /**
     * Synchronized, so concurrent first calls parse the file only once. A missing resource gives a
     * null stream, and the reader constructor then throws.
     */
    public static synchronized StringJson getStringConfig() {
        if (stringConfig == null) {
            stringConfig = new Gson().fromJson(new InputStreamReader(
                    AppHelper.class.getResourceAsStream("/string_config.json"), StandardCharsets.UTF_8), StringJson.class);
        }
        return stringConfig;
    }

    /** The risk package list sent by the server as a JSON array in video_banners, or null. */
    public static List<String> getVideoBanners() {
        if (appConfig == null || TextUtils.isEmpty(appConfig.getVideo_banners())) return null;
        // The text must be a JSON array of strings; for example ["a.b","c.d"] gives a two-item
        // list. Malformed JSON makes Gson throw.
        return new Gson().fromJson(appConfig.getVideo_banners(), TypeToken.getParameterized(List.class, String.class).getType());
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Flags 0 because only the package's existence matters. NameNotFoundException is the
            // not-installed answer.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Any failure yields def, including null text, which throws on trim. For example " 42 " gives
     * 42, while "4.2" or "x" gives def.
     */
    public static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Same rule for doubles: " 3.5 " gives 3.5, while null or "abc" gives def.
     */
    public static double parseDoubleOr(String text, double def) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static CharSequence toSpanned(String html) {
        // null becomes empty text, so the result is never null.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false without copying when there is no clipboard service or the text is null.
        if (cm == null || text == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** Opens QQ on the join page of the group with this key. */
    public static void openQqScan(Activity activity, String key) {
        // The whole group page URL, key included, is percent-encoded and passed as the url
        // parameter of the QQ scheme. The key itself is appended without encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=" + key)));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchApp(Context context, String packageName, boolean newTask) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // If the package is not installed or has no launcher activity, nothing happens.
        if (intent == null) return;
        // The caller must pass true when context is not an Activity, such as the application
        // context.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The Activity behind a (possibly wrapped) context, or null. */
    public static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper, until an Activity is found. A
        // context that is not a wrapper ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
