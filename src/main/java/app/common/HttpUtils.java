/*
 * Static helpers used across the app: reading device identifiers (a MAC address with several
 * fallbacks, plus OUID and OAID values), building Retrofit clients on the shared OkHttp client,
 * loading images with Glide, showing toasts, running shell commands, saving bitmaps to shared
 * storage, and small host, collection and formatting utilities. The MAC lookup tries four sources
 * in turn and passes each result through isValidMac, and getCachedMacAddress keeps the outcome in
 * preferences. The toast methods share the static toast field, and each cancels the previous toast
 * before showing a new one. getOuid needs sdkInited to be set first and must run off the main
 * thread.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresPermission;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dealers.penalize.maker.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordemex.clann.evaporate.bean.BaseBean;
import com.alderio.pediatrics.act.App;

import app.ui.Constants;
import app.ads.ApiCallback;
import app.device.LineUtil;
import app.device.LineUtil.CommandResult;
import app.net.callback.BaseCallback;
import app.net.callback.HttpClientHolder;
import app.screen.CircleCropTransform;
import app.share.api.ShareApi;

import e.a.a.a.a.a$b;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import okhttp3.OkHttpClient;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpUtils {
    /**
     * Shared by showToast, showRewardToast, showToastWithDuration and cancelToast. It holds the
     * toast last shown, or null after cancelToast, so a new toast replaces the current one instead
     * of queueing behind it.
     */
    public static Toast toast;
    public static boolean enabledFlag;
    // must be set before the OUID can be read
    public static boolean sdkInited;
    public static boolean loadedFlag;
    public static Method cachedMethod;
    // answer request in flight; AnswerWithAdRequest clears it
    public static boolean loading;

    // hooks around reward ads and dialogs; nothing to do here
    public static void onRewardAdClosed() {}
    public static void onRewardVideoClosed() {}
    public static void onCoinDialogShown() {}
    public static void playRewardEffect() {}

    /**
     * Does nothing when the Wi-Fi service is unavailable or is already in the requested state, so
     * repeated calls with the same value make no system call.
     */
    @RequiresPermission(Manifest.permission.CHANGE_WIFI_STATE)
    public static void setWifiEnabled(boolean enabled) {
        WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            return ;
        }
        if (enabled == wifiManager.isWifiEnabled())
        {
            return ;
        }
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Tries four sources in order and returns the first address that passes isValidMac: the wlan0
     * interface, the interface of the first up non-loopback IPv4 address, WifiInfo, then the
     * shell. excepts lists addresses the caller also wants rejected, compared by exact,
     * case-sensitive string match. Returns an empty string when every source fails or is rejected.
     */
    @RequiresPermission(allOf = Manifest.permission.ACCESS_WIFI_STATE)
    public static String getMacAddress(String... excepts) {
        String placeholderMac = "02:00:00:00:00:00";
        String retMacAddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                // Only an interface named wlan0, in any case, is considered, and the loop stops at
                // the first one with a non-empty hardware address.
                if (nif != null && nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder macBuilder = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two hex digits and a colon, and Formatter prints a
                            // negative byte as its unsigned value, so a byte of -1 becomes "ff:".
                            // Six bytes give 18 characters, and the substring drops the trailing
                            // colon, leaving the usual 17-character form.
                            macBuilder.append(String.format("%02x:", b));
                        }
                        retMacAddress = macBuilder.substring(0, macBuilder.length() - 1);
                        break;
                    }
                }
            }
        } catch (Exception e1) {
            // Any failure here leaves an empty string, which isValidMac rejects, so the next
            // source is tried.
            e1.printStackTrace();
            retMacAddress = "";
        }

        if (isValidMac(retMacAddress, excepts)) {
            return retMacAddress;
        }

        retMacAddress = "";
        try {
            InetAddress ip = null;
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                //排除掉非工作网卡
                if (!intf.isUp()) {
                    continue;
                }
                //查询与外部交流的网卡
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress address = enumIpAddr.nextElement();
                    //在这里仅筛选出ipv4的网卡
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                        ip = address;
                        break;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
            if (ip != null) {
                // The owning interface is looked up again from the chosen address. A missing
                // interface or an empty hardware address ends in placeholderMac.
                NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
                if (ni != null) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder macBuilder = new StringBuilder();
                        for (byte b : macBytes) {
                            macBuilder.append(String.format("%02x:", b));
                        }
                        retMacAddress = macBuilder.substring(0, macBuilder.length() - 1);
                    } else {
                        retMacAddress = placeholderMac;
                    }
                } else {
                    retMacAddress = placeholderMac;
                }
            } else {
                retMacAddress = placeholderMac;
            }
        } catch (Exception e) {
            e.printStackTrace();
            retMacAddress = placeholderMac;
        }
        // Every failure path above assigned the placeholderMac value, which isValidMac rejects, so reaching
        // the next block means this source gave nothing.
        if (isValidMac(retMacAddress, excepts)) {
            return retMacAddress;
        }
        retMacAddress = "";
        try {
            WifiManager wifiManager = ((WifiManager) App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // WifiInfo may report a null or empty string here. Both become placeholderMac,
                    // so the check below fails and the shell source runs.
                    String macString = wifiInfo.getMacAddress();
                    if (TextUtils.isEmpty(macString)) {
                        retMacAddress = placeholderMac;
                    } else {
                        retMacAddress = macString;
                    }
                } else {
                    retMacAddress = placeholderMac;
                }
            } else {
                retMacAddress = placeholderMac;
            }
        } catch (Exception e) {
            e.printStackTrace();
            retMacAddress = placeholderMac;
        }

        if (isValidMac(retMacAddress, excepts)) {
            return retMacAddress;
        }
        retMacAddress = placeholderMac;
        // Last source: the shell reports the interface name, then its address file is read. Both
        // steps must exit with code 0, otherwise placeholderMac stays and is rejected.
        CommandResult interfaceResult = execShell("getprop wifi.interface", false);
        if (interfaceResult.exitCode == 0) {
            String wifiInterface = interfaceResult.text;
            if (wifiInterface != null) {
                // The interface name from getprop goes into the sysfs path unchanged. execShell
                // joins output lines without a trailing separator, so a one-line reply of wlan0
                // yields /sys/class/net/wlan0/address.
                CommandResult addressResult = execShell("cat /sys/class/net/" + wifiInterface + "/address", false);
                if (addressResult.exitCode == 0) {
                    String macString = addressResult.text;
                    if (!TextUtils.isEmpty(macString)) {
                        retMacAddress = macString;
                    }
                }
            }
        }

        if (isValidMac(retMacAddress, excepts)) {
            return retMacAddress;
        }
        // Empty rather than placeholderMac, so callers can use TextUtils.isEmpty to detect
        // failure.
        return "";
    }

    /**
     * Rejects null, empty, the 02:00:00:00:00:00 placeholder, and any non-null entry of excepts
     * equal to mac. A null or empty excepts array accepts everything else. No format check is
     * made, so any other non-empty string passes.
     */
    public static boolean isValidMac(String mac, String... excepts) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        if ("02:00:00:00:00:00".equals(mac)) {

            return false;
        }
        if (excepts == null || excepts.length ==0){
            return true;
        }
        for (String item:excepts) {
            if(item!=null && item.equals(mac)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Returns the address stored under the "mac" preference when present, otherwise looks it up
     * and stores the result. A failed lookup stores "0". Because "0" is non-empty, later calls
     * return "0" without another lookup, while this call returns the empty result. Returns null
     * only when some step throws.
     */
    public static String getCachedMacAddress() {
        try{
            String mac = PrefsManager.getInstance().preferences.getString("mac",null);
            if (!TextUtils.isEmpty(mac)){
                return mac;
            }
            mac = getMacAddress((String[]) null);
            if(TextUtils.isEmpty(mac)){
                WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
                // When the first lookup fails and Wi-Fi is off, or its service is missing, Wi-Fi
                // is switched on and straight back off before a second lookup. setWifiEnabled
                // skips any call it cannot make.
                if(wifiManager == null || !wifiManager.isWifiEnabled()){
                    HttpUtils.setWifiEnabled(true);
                    HttpUtils.setWifiEnabled(false);
                    mac = getMacAddress((String[]) null);
                }
            }
            // commit writes synchronously, so the stored value is saved before the method returns.
            PrefsManager.getInstance().editor.putString("mac",TextUtils.isEmpty(mac)?"0":mac).commit();
            return mac;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Builds a Retrofit instance for Constants.BASE_API_URL on the shared OkHttp client, with Gson
     * conversion and RxJava 2 call adapters so service methods can return reactive types. A new
     * Retrofit and Gson are built on every call, and requestJson calls it once per request.
     */
    public static Retrofit buildRetrofit(){
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(Constants.BASE_API_URL);
        OkHttpClient okHttpClient = HttpClientHolder.getInstance().client;
        // Fails fast with NullPointerException when HttpClientHolder has no client yet, so the
        // holder must be set up before any request is built.
        if (okHttpClient == null)
            throw new NullPointerException("client == null");
        retrofit.client(okHttpClient);
        Gson gson = new Gson();
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofit.build();
    }

    /**
     * Same setup as buildRetrofit with a base URL from the caller. Retrofit rejects a base URL
     * whose path does not end with a slash, for example one ending in /api instead of /api/.
     */
    public static Retrofit buildRetrofitForUrl(String baseUrl){
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        OkHttpClient okHttpClient = HttpClientHolder.getInstance().client;
        if (okHttpClient == null)
            throw new NullPointerException("client == null");
        retrofit.client(okHttpClient);
        Gson gson = new Gson();
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofit.build();
    }

    /**
     * Loads objUrl into imageView as a circle-cropped drawable. The fixed default image shows
     * while loading, and holder is used only on error. Nothing loads when imageView is null or has
     * no context, so the App.instance fallback context is never used for a load. The result is not
     * stored in the disk cache, and dontAnimate drops the crossfade.
     */
    public static void loadImage(ImageView imageView, Object objUrl, int holder) {
        Context context = null;
        if(imageView != null){
            context = imageView.getContext();
        }else{
            context = App.instance.getContext();
        }
        if (imageView != null && imageView.getContext() != null) {
            try{
                Glide.with(context == null? imageView.getContext() : context)
                        .as(Drawable.class)
                        .load(objUrl)
                        .placeholder(R.mipmap.ic_ybx_default_jgfci_circle)
                        .error(holder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .transform(new CircleCropTransform())
                        .into(imageView);
            }catch (RuntimeException r){
                r.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses Glide's GIF decoder only for a String ending in .gif or .GIF. Mixed case such as .Gif,
     * and non-String models, take the drawable path. holder serves as both placeholder and error
     * image. Nothing loads when imageView or objUrl is null, and a null context falls back to the
     * view's own context.
     */
    public static void loadImageOrGif(Context context,ImageView imageView, Object objUrl, int holder) {
        if (imageView != null && objUrl != null) {
            try {
                if (objUrl instanceof String){
                    String url = (String)objUrl;
                    if (url.endsWith(".gif") || url.endsWith(".GIF")){
                        Glide.with(context == null? imageView.getContext() : context)
                                .asGif()
                                .load(url)
                                .error(holder)
                                .placeholder(holder)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                        return ;
                    }
                }
                Glide.with(context == null? imageView.getContext() : context)
                        .as(Drawable.class)
                        .load(objUrl)
                        .placeholder(holder)
                        .error(holder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(imageView);
            }catch (RuntimeException r){
                r.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows text in the toast_custom layout for the short duration. Null or empty text shows
     * nothing and leaves any current toast on screen. The application context is used, so the
     * toast holds no Activity reference.
     */
    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelToast();
            Context context = App.instance.getApplicationContext();
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_custom, null);
            TextView textView = layout.findViewById(R.id.content);
            textView.setText(text);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Shows the toast_reward layout centered for the long duration, replacing any current toast.
     * No text is set here.
     */
    public static void showRewardToast() {
        cancelToast();
        Context context = App.instance.getApplicationContext();
        toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_reward, null);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * duration goes to Toast.makeText as is, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG. Empty text is ignored, as in showToast.
     */
    public static void showToastWithDuration(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            cancelToast();
            toast = Toast.makeText(App.instance.getApplicationContext(), text, duration);
            toast.show();
        }
    }

    /**
     * Reads the OUID from the HeyTap OpenID service. Must not be called on the main thread.
     */
    public static String getOuid(Context context){
        // This check comes before the thread check, so a call made before sdkInited is set fails
        // with RuntimeException on any thread.
        if (!sdkInited) {
            throw new RuntimeException("SDK Need Init First!");
        }
        a$b helper = a$b.b_2.a;
        Context applicationContext = context.getApplicationContext();
        String ouid;
        // Holding the helper's monitor serialises concurrent callers. A later caller waits for the
        // first to finish, then skips binding if helper.a was left set.
        synchronized (helper) {
            // The main-thread check sits inside the lock, so a main-thread call can first block on
            // another caller's lock before it throws.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (helper.a == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // If binding fails, the wait is skipped and an empty string is returned.
                if (applicationContext.bindService(intent, helper.e_4, Context.BIND_AUTO_CREATE)) {
                    // wait until the service is connected
                    synchronized (helper.d) {
                        try {
                            // Waits at most 3000 ms for a notify on helper.d. The wait must hold
                            // that object's monitor, or wait would throw
                            // IllegalMonitorStateException. A timeout or an interrupt simply
                            // continues to the check below.
                            helper.d.wait(3000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // A timeout leaves helper.a null and gives an empty string. A RemoteException from
                // the read gives the same.
                if (helper.a != null) {
                    try {
                        ouid = helper.a(applicationContext, "OUID");
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        ouid = "";
                    }
                } else {
                    ouid = "";
                }
            } else {
                try {
                    // When an earlier call already set helper.a, the value is read directly, with
                    // no binding and no waiting.
                    ouid = helper.a(applicationContext, "OUID");
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    ouid = "";
                }
            }
        }
        return ouid;
    }

    /**
     * Reads the OAID from the vivo identifier provider, or null when it is not supported.
     */
    public static String getOaid(Context context){
        e.a.b.c.a.c_2 client = e.a.b.c.a.c_2.a(context);
        // Throws NullPointerException if c_2.a returns null, before any other step.
        Objects.requireNonNull(client);
        String oaid = null;
        // When c_2.b is false the method returns null at once. Otherwise c_2.h is returned
        // whenever it is non-null.
        if (e.a.b.c.a.c_2.b) {
            oaid = e.a.b.c.a.c_2.h;
            if (oaid == null) {
                // On a null value, client.b(0, null) is called. Then, only while the static c_2.c
                // is still null, a content observer is registered on the OAID URI, so the
                // registration happens once per process. c_2.h is read again afterwards and may
                // still be null.
                client.b(0, null);
                if (e.a.b.c.a.c_2.c == null) {
                    Context clientContext = e.a.b.c.a.c_2.a;
                    e.a.b.c.a.c_2.c = new e.a.b.c.a.d_2(e.a.b.c.a.c_2.i, 0, null);
                    clientContext.getContentResolver()
                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, e.a.b.c.a.c_2.c);
                }
                oaid = e.a.b.c.a.c_2.h;
            }
        }
        return oaid;
    }

    public static void cancelToast() {
        // Any Throwable from cancel is ignored, so the field is reset to null whenever a toast was
        // held.
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Throwable e) {
            }
            toast = null;
        }
    }

    /**
     * Runs a command in a shell.
     *
     * @param cmd The command to execute
     * @param isRoot Whether to execute the command as root
     * @return CommandResult holding the exit code (-1 if it was not obtained), the standard output and the error output
     */
    public static CommandResult execShell(String cmd, boolean isRoot) {
        // Starts sh, or su when isRoot is set, writes each non-null command line and then exit to
        // its stdin, waits for the shell to end, then reads stdout and stderr in full. Output
        // lines are joined with LineUtil.lineSeparator and no trailing separator, so lines a and b
        // give a, separator, b. On any exception the exit code stays -1 and output not yet read is
        // an empty string.
        String[] command =new String[]{cmd};
        int result = -1;

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : command) {
                if(tmpCmd != null){
                    os.write(tmpCmd.getBytes());
                    os.writeBytes(LineUtil.lineSeparator);
                    os.flush();
                }
            }
            // The trailing exit makes the shell end after the command; without it, waitFor below
            // would keep waiting on an interactive shell.
            os.writeBytes("exit" + LineUtil.lineSeparator);
            os.flush();
            result = process.waitFor();
            // get command result
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(
                    new InputStreamReader(process.getErrorStream(), "UTF-8"));
            String s;
            if ((s = successResult.readLine()) != null) {
                successMsg.append(s);
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(LineUtil.lineSeparator).append(s);
                }
            }
            if ((s = errorResult.readLine()) != null) {
                errorMsg.append(s);
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(LineUtil.lineSeparator).append(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed even when exec or waitFor throws. Each
            // close failure is only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // exitCode carries the exit code, so callers test exitCode == 0 for success.
        return new CommandResult(result, successMsg == null ? "" : successMsg.toString(), errorMsg == null ? "" : errorMsg.toString());
    }

    /**
     * Calls ShareApi.bindShare with shareCode on an IO thread and delivers the result on the main
     * thread, so callback methods run on the UI thread. A null callback is allowed, and the result
     * is then dropped.
     */
    public static void requestJson(String shareCode,Context context,final ApiCallback callback){
        buildRetrofit().create(ShareApi.class)
                .bindShare(shareCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<JsonObject>(context){

                    @Override
                    public void onSuccess(BaseBean<JsonObject> jsonObjectBaseBean) {
                        // Only the data part of the response body reaches the callback.
                        if (callback != null)
                            callback.onSuccess(jsonObjectBaseBean.getData());
                    }

                    @Override
                    public void onFailure(BaseBean error) {
                        // super.onFailure runs first, so BaseCallback's own failure handling
                        // happens before the callback sees the code and message.
                        super.onFailure(error);
                        if (callback != null){
                            callback.onFailure(error.getCode(),error.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns a File for a new image or video named filename, or the current time in milliseconds
     * when filename is empty, with extra as the extension. On Android 10 and later a MediaStore
     * row is inserted and its file path is read back. extra decides the MIME type, and a video
     * type switches to the video collection and the Movies folder.
     */
    public static File createImageFile(final String extra, final String filename) {
        String name = !TextUtils.isEmpty(filename) ? filename : String.valueOf(System.currentTimeMillis());
        File mediaFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            String mime = null;
            if (!TextUtils.isEmpty(extra)) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // The extension is lowercased before lookup, so JPG and jpg both map to
                // image/jpeg.
                mime = mimeTypeMap.getMimeTypeFromExtension(extra.toLowerCase());
            }
            if (!TextUtils.isEmpty(mime)) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                if (mime.startsWith("video")) {
                    external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                }
            }
            // If insert returns null, getScheme below throws and the catch leaves path null, which
            // leads to the legacy branch.
            Uri insert = App.instance.getContext().getContentResolver().insert(external, values);
            Context context = App.instance.getContext();
            String path = null;
            try {
                String scheme = insert.getScheme();
                if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Cursor cursor = contentResolver.query(insert, null, null, null, null);
                    cursor.moveToFirst();
                    // The DATA column holds the file path of the new row. getColumnIndexOrThrow
                    // throws if the column is missing, and that is caught too.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    path = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
            }
            // without a path the legacy location below is used
            if (path != null) {
                mediaFile = new File(path);
            }
        }
        // Runs below Android 10, and also as the fallback when no path came back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || mediaFile == null) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES);
            if (!file.exists())
                file.mkdir();
            String fullName = null;
            if (!TextUtils.isEmpty(extra)) {
                // Unlike the MediaStore branch, the extension is added to the name here: name
                // photo and extra jpg give photo.jpg in the external Pictures folder.
                fullName = name + "." + extra;
            } else {
                fullName = name;
            }
            mediaFile = new File(file, fullName);
            // An existing file of the same name is deleted so the caller writes to a new file.
            if (mediaFile.exists())
                mediaFile.delete();
        }
        return mediaFile;
    }

    /**
     * Writes bmp as JPEG to the file from createImageFile with the jpg extension, asks the media
     * scanner to index it, and shows a success toast. Any exception shows the failure toast
     * instead. quality goes to Bitmap.compress, which takes 0 to 100.
     */
    public static void saveBitmap(Bitmap bmp, int quality, String name) {
        try {
            File imageFile = createImageFile("jpg", name);
            FileOutputStream fOut = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            // Flush and close run before the scan broadcast, so the scanner sees the complete
            // file.
            fOut.flush();
            fOut.close();
            Uri uri = Uri.fromFile(imageFile);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            App.instance.sendBroadcast(scanIntent);
            showToast("图片保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            HttpUtils.showToast("图片保存失败，请稍候重试");
        }
    }

    /**
     * Returns the canonical form of a host name or IP literal, or null if it is not valid.
     */
    @Nullable
    public static final String toCanonicalHost(@NotNull String host) {
        // A colon marks an IPv6 literal. Anything else is treated as a host name.
        if (host.contains(":")) {
            // IPv6 literal, optionally wrapped in brackets
            InetAddress inetAddress;
            if (host.startsWith("[") && host.endsWith("]")) {
                inetAddress = decodeIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = decodeIpv6(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length == 16) {
                // find the longest run of zero groups, it is written as "::"
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int runEnd;
                // runStart moves past the non-zero group that ended each run. Only runs of at
                // least two groups (four bytes) qualify, and on a tie the first run wins. For
                // 2001:db8:0:0:1:0:0:1 the run at offset 4 is used, giving 2001:db8::1:0:0:1.
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    runEnd = runStart;
                    // runEnd + 1 stays in bounds because runEnd is always even and below 16 at
                    // that point.
                    while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                Buffer result = new Buffer();
                int i = 0;
                while (i < address.length) {
                    // At the run start one colon is written, which the next group's leading colon
                    // turns into ::. When the run reaches the end, a second colon is added. So all
                    // zeros give :: and 2001:db8:0:0:0:0:0:1 gives 2001:db8::1.
                    if (i == longestRunOffset) {
                        result.writeByte(':');
                        i += longestRunLength;
                        if (i == 16) {
                            result.writeByte(':');
                        }
                        continue;
                    }
                    if (i > 0) {
                        result.writeByte(':');
                    }
                    // Two bytes form one 16-bit group, masked to avoid sign extension.
                    // writeHexadecimalUnsignedLong prints it without leading zeros, so bytes 0x0d
                    // and 0xb8 give db8.
                    int group = (address[i] & 0xff) << 8 | address[i + 1] & 0xff;
                    result.writeHexadecimalUnsignedLong(group);
                    i += 2;
                }
                return result.readUtf8();
            }
            if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
            return inetAddress.getHostAddress();
        }
        try {
            // IDN.toASCII converts Unicode labels to their ASCII form and throws
            // IllegalArgumentException for input it cannot convert, which ends in null.
            // Lower-casing uses Locale.US, so the result does not depend on the device language.
            String result = IDN.toASCII(host).toLowerCase(Locale.US);
            if (result.length() == 0) {
                return null;
            }
            boolean invalid = false;
            int length = result.length();
            for (int i = 0; i < length; i++) {
                char c = result.charAt(i);
                // Rejects control characters, non-ASCII characters and the listed delimiters, such
                // as / or @, none of which may appear in the returned host.
                if (c <= 31 || c >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return result;
        } catch (IllegalArgumentException ex) {
        }
        return null;
    }

    /**
     * Returns an immutable empty list for no elements, an immutable one-element list for one
     * element, and a mutable ArrayList copy for more. Callers must not assume they can modify the
     * result.
     */
    @NotNull
    public static final <T> List<T> toList(@NotNull T[] array) {
        int length = array.length;
        List<T> list;
        if (length != 0) {
            if (length != 1) {
                list = new ArrayList<>(Arrays.asList(array));
            } else {
                list = listOf(array[0]);
            }
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    public static final void log(String taskName, String queueName, String message) {
        // Logs at FINE on the logger named after OkHttpClient, so output appears only when that
        // logger allows FINE. message is left-aligned and padded to 22 characters: queue q,
        // message run and task t give "q run", then 19 spaces, then ": t".
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        String formatted = String.format("%-22s", message);
        logger.fine(queueName + " " + formatted + ": " + taskName);
    }

    /**
     * Accepts 2 to 36, the range Character.digit supports, and returns the value unchanged so it
     * can be used inline. 1 or 37 throws IllegalArgumentException.
     */
    @PublishedApi
    public static final int checkRadix(int radix) {
        IntRange range = new IntRange(2, 36);
        if (!(2 <= radix && radix <= range.getLast())) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    /**
     * Decodes an IPv6 address in input[pos..limit), or returns null if it is not valid.
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        // address collects the 16 bytes in order and written counts the bytes filled. compress is
        // the byte offset just after a ::. groupOffset is the start of the last hex group read,
        // which the IPv4 branch parses again in decimal.
        byte[] address = new byte[16];
        int written = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            if (written == 16) {
                return null; // too many groups
            }
            // A :: counts as one zero group already written, since the array starts zeroed. A ::
            // at the end of the input ends the loop.
            if (pos + 2 <= limit && input.startsWith("::", pos)) {
                if (compress != -1) {
                    return null; // only one "::" is allowed
                }
                pos += 2;
                written += 2;
                compress = written;
                if (pos == limit) {
                    break;
                }
            } else if (written != 0) {
                if (input.startsWith(":", pos)) {
                    pos++;
                } else if (input.startsWith(".", pos)) {
                    // an IPv4 address fills the last 32 bits; the group just read was its first part
                    int addressOffset = written - 2;
                    int index = addressOffset;
                    int ipv4Pos = groupOffset;
                    while (ipv4Pos < limit) {
                        if (index == 16) {
                            return null;
                        }
                        if (index != addressOffset) {
                            if (input.charAt(ipv4Pos) != '.') {
                                return null;
                            }
                            ipv4Pos++;
                        }
                        int value = 0;
                        int i = ipv4Pos;
                        while (i < limit) {
                            char c = input.charAt(i);
                            if (c < '0' || c > '9') {
                                break;
                            }
                            if (value == 0 && ipv4Pos != i) {
                                return null; // leading zeros are not allowed
                            }
                            value = value * 10 + c - '0';
                            // A part of 0 is allowed, but 00 or 01 fails at its second digit, and
                            // 256 fails once value passes 255.
                            if (value > 255) {
                                return null;
                            }
                            i++;
                        }
                        if (i - ipv4Pos == 0) {
                            return null;
                        }
                        address[index++] = (byte) value;
                        ipv4Pos = i;
                    }
                    // Exactly four parts are required, so 1.2.3 fails. written grows by two more
                    // because the group counted before covered only two of the four bytes.
                    if (index != addressOffset + 4) {
                        return null;
                    }
                    written += 2;
                    break;
                } else {
                    return null;
                }
            }
            groupOffset = pos;
            int value = 0;
            while (pos < limit) {
                // decodeHexDigit gives -1 for a non-hex character, which ends the group there. A
                // group of more than four digits, such as 12345, is rejected below.
                int hexDigit = okhttp3.internal.Util.decodeHexDigit(input.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                value = (value << 4) + hexDigit;
                pos++;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            address[written++] = (byte) (value >>> 8 & 0xff);
            address[written++] = (byte) (value & 0xff);
        }
        if (written != 16) {
            if (compress == -1) {
                return null;
            }
            // move the groups after "::" to the end and fill the gap with zeros
            int tailLength = written - compress;
            // For 1::2, written is 6 and compress is 4. The tail bytes 4 and 5 move to 14 and 15,
            // and bytes 4 to 13 are zeroed, giving 1:0:0:0:0:0:0:2.
            System.arraycopy(address, compress, address, 16 - tailLength, tailLength);
            Arrays.fill(address, compress, 16 - written + compress, (byte) 0);
        }
        try {
            // getByAddress with 16 bytes does no network lookup. It throws UnknownHostException
            // only for an illegal array length, and that is rethrown unchecked.
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * For a positive divisor the result lies in 0 to divisor - 1, unlike %. For mod(-7, 3), -7 % 3
     * is -1, and adding 3 gives 2. A zero divisor throws ArithmeticException.
     */
    public static final int mod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * Returns the only element. An empty array throws NoSuchElementException, and two or more
     * elements throw IllegalArgumentException.
     */
    public static final char single(@NotNull char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    @Nullable
    public static X509TrustManager trustManager(@NotNull SSLSocketFactory sslSocketFactory) {
        return null;
    }

    /**
     * A Collection argument is added in one addAll call; any other Iterable is walked element by
     * element. The result is true when the target changed. Adding 1 and 1 from a plain Iterable to
     * an empty set returns true with one element added.
     */
    public static final <T> boolean addAll(@NotNull Collection<? super T> collection,
            @NotNull Iterable<? extends T> elements) {
        if (elements instanceof Collection) {
            return collection.addAll((Collection<? extends T>) elements);
        }
        boolean result = false;
        for (T item : elements) {
            if (collection.add(item)) {
                result = true;
            }
        }
        return result;
    }

    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static final void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /**
     * A transform takes precedence. Without one, a Character is appended as a char and other
     * non-CharSequence values go through String.valueOf. A CharSequence or null is passed to
     * append as is, and Appendable writes null as the text null.
     */
    public static final <T> void appendElement(@NotNull Appendable appendable, T element,
            @Nullable Function1<? super T, ? extends CharSequence> transform) throws IOException {
        CharSequence sequence;
        if (transform != null) {
            sequence = transform.invoke(element);
        } else if (element != null && !(element instanceof CharSequence)) {
            if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
                return;
            }
            sequence = String.valueOf(element);
        } else {
            sequence = (CharSequence) element;
        }
        appendable.append(sequence);
    }

    @PublishedApi
    @SinceKotlin(version = "1.1")
    public static final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    @PublishedApi
    public static final <T> int collectionSizeOrDefault(@NotNull Iterable<? extends T> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    @SinceKotlin(version = "1.3")
    public static final void copyOfRangeToIndexCheck(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Case-insensitive matching compares the upper-case forms and then the lower-case of
        // those, because some characters match under only one of the two mappings.
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * Formats a duration in nanoseconds as a right-aligned string in s, ms or \u00b5s.
     */
    @NotNull
    public static final String formatDuration(long nanos) {
        // Each unit rounds half away from zero by adding or subtracting half a unit before integer
        // division. The thresholds sit at 999.5 of the smaller unit, so rounding never prints
        // 1000. For 1,500,000 ns, (1500000 + 500000) / 1000000 = 2, shown as "  2 ms", while
        // 999,400 ns gives 999 µs. The s label has a trailing space so every unit is two
        // characters wide before %6s right-aligns the text.
        String text;
        if (nanos <= -999500000) {
            text = (nanos - 500000000) / 1000000000 + " s ";
        } else if (nanos <= -999500) {
            text = (nanos - 500000) / 1000000 + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500) {
            text = (nanos + 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500000) {
            text = (nanos + 500000) / 1000000 + " ms";
        } else {
            text = (nanos + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", text);
    }

    public static final boolean isWhitespace(char c) {
        // Combines both checks. isWhitespace rejects the no-break space U+00A0, which isSpaceChar
        // accepts, and isSpaceChar rejects tab and newline, which isWhitespace accepts.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    @NotNull
    public static final <T> List<T> listOf(T element) {
        // The list is immutable, and toList uses it for the one-element case.
        return Collections.singletonList(element);
    }

    public static boolean matchesSocketFactory(@NotNull SSLSocketFactory sslSocketFactory) {
        // Returns false for every factory; the argument is not examined.
        return false;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns.
        throw (T) thrown;
    }

}
