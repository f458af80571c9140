/*
 * Supplies device identifiers and install metadata through static methods that read the
 * application context from App.instance. getDeviceId tries a MediaDrm device-unique ID, then
 * ANDROID_ID, then a digit string built from Build fields, and accepts the first one that
 * isValidId passes. getPhoneId prefers a stored oid on Android Q and later, or the IMEI on older
 * versions, and falls back to getDeviceId. getChannel and getOid keep their results in static
 * fields, so later calls can skip the APK and preference reads.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lordemex.clann.evaporate.bean.Channel;
import com.alderio.pediatrics.act.App;

import app.common.PrefsManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfo {

    /**
     * Lazily filled by getChannel; once set, it is returned unchanged on later calls.
     */
    public static Channel channel = null;

    static public String getDeviceId() {
        String id = "";
        try {
            // The MediaDrm UUID built from these two constants selects the DRM scheme whose
            // device-unique ID is read.
            UUID wideVineUuid = new UUID(-0x121074568629b532L, -6645017420763422227L);
            MediaDrm wvDrm = new MediaDrm(wideVineUuid);
            byte[] widevineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            wvDrm.release();
            if (widevineId != null) {
                StringBuilder s = new StringBuilder();
                for (byte aWidevineId : widevineId) {
                    // Each byte becomes two lowercase hex digits, negative bytes included, so -1
                    // gives "ff" and a 16-byte ID yields 32 characters.
                    s.append(String.format("%02x", aWidevineId));
                }
                id = s.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an Error from the DRM layer, clears id so that isValidId
            // rejects it and the next source is tried.
            id = null;
        } catch (Error error) {
            error.printStackTrace();
            id = null;
        }
        if (isValidId(id)) {
            return id;
        }
        Context context = App.instance.getContext();
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (isValidId(id)) {
            return id;
        }
        // Builds a fallback of 15 digits, one per Build field, each being that field's length mod
        // 10; 15 characters pass the length check in isValidId.
        StringBuilder deviceId = new StringBuilder();
        //电路板
        deviceId.append(Build.BOARD.length() % 10);
        //ABI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceId.append(Arrays.deepToString(Build.SUPPORTED_ABIS).length() % 10);
        } else {
            deviceId.append(Build.CPU_ABI.length() % 10);
        }
        //设备
        deviceId.append(Build.DEVICE.length() % 10);
        //显示
        deviceId.append(Build.DISPLAY.length() % 10);
        //host
        deviceId.append(Build.HOST.length() % 10);
        // id
        deviceId.append(Build.ID.length() % 10);
        // 制造
        deviceId.append(Build.MANUFACTURER.length() % 10);
        // 品牌
        deviceId.append(Build.BRAND.length() % 10);
        // 模型
        deviceId.append(Build.MODEL.length() % 10);
        // 产品名称
        deviceId.append(Build.PRODUCT.length() % 10);
        // 引导程序
        deviceId.append(Build.BOOTLOADER.length() % 10);
        // 硬件
        deviceId.append(Build.HARDWARE.length() % 10);
        //标签
        deviceId.append(Build.TAGS.length() % 10);
        //类型
        deviceId.append(Build.TYPE.length() % 10);
        //USER
        deviceId.append(Build.USER.length() % 10);
        id = deviceId.toString();
        if (isValidId(id)) {
            return id;
        }
        // Returned only when all three sources fail validation.
        return "0";
    }

    public static boolean isValidId(String id) {
        return isValidId(id, false);
    }

    /**
     * Accepts non-empty strings longer than 10 characters. IMEI mode also rejects any string
     * containing five zeros in a row, so "350000012345678" fails while "351234567890123" passes.
     */
    public static boolean isValidId(String id, boolean isFromIMEI) {
        if (isFromIMEI) {
            return !(TextUtils.isEmpty(id) || id.length() <= 10 || id.contains("00000"));
        }
        return !TextUtils.isEmpty(id) && id.length() > 10;
    }

    /**
     * Reads channel JSON from an entry of the app's own APK, whose name comes from AppHelper
     * config, and parses it with Gson. If the entry is missing, empty, unreadable or unparsable,
     * the finally block builds a Channel named from the app_channel meta-data. In that case the
     * value "app_group" is replaced by the configured default.
     */
    public static Channel getChannel() {
        if (channel == null) {
            Context context = App.instance.getContext();
            ApplicationInfo appInfo = context.getApplicationInfo();
            String sourceDir = appInfo.sourceDir;
            try {
                ZipFile zipfile = new ZipFile(sourceDir);// 从zipfile里读
                ZipEntry zipEntry = zipfile.getEntry(AppHelper.getStringConfig().getChannel_file());
                if (zipEntry != null) {
                    InputStream input = zipfile.getInputStream(zipEntry);
                    InputStreamReader ir = new InputStreamReader(input);
                    BufferedReader br = new BufferedReader(ir);
                    StringBuffer sb = new StringBuffer();
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Restores the line breaks that readLine strips.
                        sb.append(line + "\n");
                    }
                    input.close();
                    br.close();
                    ir.close();
                    if (!TextUtils.isEmpty(sb)) {
                        channel = new Gson().fromJson(sb.toString(), Channel.class);
                    }

                }
                zipfile.close();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (channel == null) {
                    channel = new Channel();
                    String appChannel = readMetaData(context, "app_channel");
                    if ("app_group".equals(appChannel)) {
                        appChannel = AppHelper.getStringConfig().getChannel_def();
                    }
                    channel.setName(appChannel);
                }
            }
        }
        return channel;
    }

    /**
     * 读取meta-data的内容
     */
    public static String readMetaData(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        Object value = "";
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(key);
            }
        } catch (Exception ignored) {
        }
        if (value == null) {
            value = new String();
        }
        return value.toString();
    }

    /**
     * On Android Q and later, only the stored oid or getDeviceId is used. Earlier versions read
     * the IMEI when READ_PHONE_STATE is granted, and a missing, short or zero-run IMEI falls back
     * to getDeviceId.
     */
    public static String getPhoneId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String oid = getOid();
            if (isValidId(oid, true)) {
                return oid;
            }
            oid = getDeviceId();
            return oid;
        }
        Context context = App.instance.getContext();
        String deviceId = "0";
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==PackageManager.PERMISSION_GRANTED){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                }else{
                    deviceId = tm.getDeviceId();
                }
                if (TextUtils.isEmpty(deviceId)) {
                    // "0" fails the IMEI check below, which routes to getDeviceId.
                    deviceId = "0";
                }
            }
        }catch (RuntimeException e){
            // Runtime failures such as a SecurityException are logged and leave deviceId as it
            // was, to be validated below.
            e.printStackTrace();
        }
        if (isValidId(deviceId, true)) {
            return deviceId;
        }
        deviceId = getDeviceId();
        return deviceId;
    }

    public static String cachedOid;
    public static String getOid() {
        // Empty results are not cached, so a null or empty oid is read from preferences again on
        // every call.
        if (TextUtils.isEmpty(cachedOid)) {
            cachedOid = PrefsManager.getInstance().preferences.getString("oid", null);
        }
        return cachedOid;
    }

    public static String getPackageName() {
        Context context = App.instance.getContext();
        return context.getPackageName();
    }

    public static int getVersionCode() {
        Context context = App.instance.getContext();
        int verCode = 0;
        String packageName = getPackageName();
        try {
            // verCode stays 0 when the package lookup throws.
            verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return verCode;
    }
}
