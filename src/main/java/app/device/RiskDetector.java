/*
 * Runs nine device-environment checks on a background timer and reports each positive one to the
 * server, keeping the latest outcome in static fields. startTimer schedules RiskCheckTask, which
 * calls runChecks every 30 seconds. runChecks evaluates, in order, a proxy, a debugger or
 * emulator, adb with developer options, a dialer, Bluetooth, the SIM, accessibility services,
 * configured packages and su binaries. It then calls reportRisk once per check with codes "1" to
 * "9". reportRisk sets riskFound and riskCode and sends an asynchronous Retrofit request carrying
 * the code and a configured tip text, while getRiskState reads the same static state from any
 * thread.
 */
package app.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import app.ui.ApiService;
import app.common.DeviceUtil;
import app.common.HttpUtils;
import app.net.callback.IgnoredJsonCallback;

import com.elvalia.industrializations.bean.StringJson;
import com.alderio.pediatrics.act.App;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Periodic risk detection helper.
 */
public class RiskDetector {

    /**
     * Absolute file paths probed in check 9; the existence of any one of them is enough to flag
     * it, and File.exists reads a path that cannot be checked as absent.
     */
    public static final String[] suPaths = {"/su","/su/bin/su","/sbin/su","/data/local/xbin/su","/data/local/bin/su",
            "/data/local/su","/system/xbin/su","/system/bin/su","/system/sd/xbin/su","/system/bin/failsafe/su",
            "/system/bin/cufsdosck", "/system/xbin/cufsdosck", "/system/bin/cufsmgr", "/system/xbin/cufsmgr", "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"};

    /**
     * Action and category of the service intent matched in isAccessibilityServiceEnabled; both are
     * read from the string config when the class is initialized, so that config must be reachable
     * before any member of this class is first touched.
     */
    public static final String serviceAction = AppHelper.getStringConfig().getRisk_service1();
    public static final String serviceCategory = AppHelper.getStringConfig().getRisk_service2();

    /**
     * Owned by startTimer and cancelTimer; timer and timerTask are both null whenever no schedule
     * is active.
     */
    public static Timer timer;
    /**
     * Outcome of the latest run: riskFound is true if any check fired, and riskCode holds the code
     * of the last check reported, starting at "0" before the first run.
     */
    public static boolean riskFound = false;

    public static String riskCode = "0";
    public static boolean running = false;
    public static boolean enabled;

    public static RiskCheckTask timerTask;


    /**
     * Resets the outcome first, so a run with no positive check leaves riskFound false and
     * riskCode empty. Each check sits in its own try, so a failure counts as no risk for that
     * check only, and the outer catch swallows anything else.
     */
    public static void runChecks() {
        riskFound = false;
        riskCode = "";
        try {
            Context context = App.instance.getContext();

            // 1. 是否代理
            boolean proxySet = false;
            // Needs both a non-empty host and a port; a missing port becomes -1 and so means no
            // proxy, and a non-numeric port makes parseInt throw, which the catch turns into
            // false.
            try {
                String proxyAddress = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
                proxySet = !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
            } catch (Throwable ignored) { proxySet = false; }

            // 2. 是否调试或虚拟机
            boolean debugAttachedOrRunningInVM = false;
            try {
                debugAttachedOrRunningInVM =  DeviceUtil.isEmulator() || Debug.isDebuggerConnected() || DeviceUtil.isVirtual();
            } catch (Throwable ignored) { debugAttachedOrRunningInVM = false; }

            // 3. adb连接设备
            int adbEnable = 0;
            try {
                // Check 3 reads the adb flag and the developer options flag separately and fires
                // at the report below only when both are above zero; a missing setting defaults to
                // 0.
                adbEnable = Settings.Secure.getInt(App.instance.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            } catch (Throwable ignored) { adbEnable = 0; }
            int developerOpen = 0;
            try {
                developerOpen = Settings.Global.getInt(App.instance.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            } catch (Throwable ignored) { developerOpen = 0; }

            // 4. 是否存在通话设备
            boolean callPhoneDisable = false;
            try {
                Intent intent = new Intent();
                // Flags a device where no activity can handle ACTION_DIAL for a tel: URI.
                intent.setData(Uri.parse("tel:" + "123456"));
                intent.setAction(Intent.ACTION_DIAL);
                callPhoneDisable = intent.resolveActivity(context.getPackageManager()) == null;
            } catch (Throwable ignored) { callPhoneDisable = false; }

            // 5. 是否存在蓝牙
            boolean bluetoothDisabled = false;
            try {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A null default adapter counts as a risk, as does an adapter with an empty name;
                // an exception instead counts as no risk.
                bluetoothDisabled = mBluetoothAdapter!=null ? TextUtils.isEmpty(mBluetoothAdapter.getName()) : true;
            } catch (Throwable ignored) { bluetoothDisabled = false; }

            // 6. 是否存在sim卡
            boolean simCardDisable = false;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any SIM state other than ready, such as absent or locked, is flagged; a null
                // TelephonyManager throws and lands in the catch as no risk.
                simCardDisable = !(TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState());
            } catch (Throwable ignored) { simCardDisable = false; }

            // 7. 是否存在可疑的辅助功能
            boolean assistantExits = false;
            try {
                // Check 7 needs accessibility to be on globally and a matching service from
                // isAccessibilityServiceEnabled to be enabled; a null context gives a null manager
                // and so false.
                AccessibilityManager accessibilityManager = context!=null ? (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE) : null;
                boolean accessibilityOpen = accessibilityManager!=null ? accessibilityManager.isEnabled()  : false;
                boolean serviceOpen = isAccessibilityServiceEnabled(context);
                assistantExits = accessibilityOpen && serviceOpen;
            } catch (Throwable ignored) { assistantExits = false; }
            hasOwnAccessibilityService(context);

            // 8. 是否安装了风险包
            boolean hasRiskPackage = hasRiskPackage();

            // 9. check for su binary
            boolean hasSuBinary = false;
            try {
                boolean suBinaryExists = false;
                for(String path : suPaths) {
                    if((new File(path)).exists()) {
                        suBinaryExists = true;
                        break;
                    }
                }

                // Build.TAGS containing test-keys is enough on its own, even if no su path exists.
                boolean testKeys = android.os.Build.TAGS == null ? false : android.os.Build.TAGS.contains("test-keys");
                hasSuBinary = testKeys || suBinaryExists;
            } catch (Throwable ignored) { hasSuBinary = false; }

            // Reports run in code order, so when several checks fire riskCode ends as the highest
            // code: proxy (1) and su (9) together leave riskCode "9", set riskFound true and send
            // two separate requests.
            reportRisk(proxySet, "1");
            reportRisk(debugAttachedOrRunningInVM, "2");
            reportRisk(adbEnable>0 && developerOpen>0, "3");
            reportRisk(callPhoneDisable, "4");
            reportRisk(bluetoothDisabled, "5");
            reportRisk(simCardDisable, "6");
            reportRisk(assistantExits, "7");
            reportRisk(hasRiskPackage, "8");
            reportRisk(hasSuBinary, "9");

        } catch (Throwable t) {}
    }



    /**
     * 是否安装了配置中的风险包
     */
    public static boolean hasRiskPackage() {
        // A non-empty list from AppHelper.getVideoBanners takes precedence, and the three fixed
        // config entries are consulted only when that list is null or empty; the first installed
        // package ends the search with true, and any exception yields false.
        try {
            List<String> riskPkgs = AppHelper.getVideoBanners();
            if(riskPkgs!=null && riskPkgs.size()>0 ) {
                if(riskPkgs.size()>0) {
                    for (String pkg : riskPkgs) {
                        if(AppHelper.isPackageInstalled(pkg)) {
                            return true;
                        }
                    }
                }
            } else {
                StringJson json = AppHelper.getStringConfig();
                String pkg1 = json.getRisk_pkg1();
                String pkg2 = json.getRisk_pkg2();
                String pkg3 = json.getRisk_pkg3();
                String[] pkgs = {pkg1, pkg2, pkg3};
                for(String pkg  : pkgs) {
                    if(AppHelper.isPackageInstalled(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }



    /**
     * 是否有非法的辅助功能
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        boolean ownedEnabled = false;
        Intent intent = new Intent(serviceAction);
        intent.addCategory(serviceCategory);

        // Resolves services for the configured action and category; a null context throws here,
        // and runChecks treats that as no risk.
        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
        //判断是否存在辅助功能
        if(resolveInfos!=null && resolveInfos.size()>0) {
            //对比包名
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O each resolved service is matched as package/class, ignoring case,
                // against the colon-separated ENABLED_ACCESSIBILITY_SERVICES setting; a setting of
                // a.b/a.b.Svc:c.d/c.d.X splits into two entries, and a service in package a.b with
                // class a.b.Svc matches the first.
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String packageName = resolveInfo.serviceInfo.packageName;
                    String className = resolveInfo.serviceInfo.name;
                    String fullPackageName = packageName + "/" + className;
                    boolean isEnabled = false;
                    TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
                    //获取开启状态
                    String settingValue = android.provider.Settings.Secure.getString(
                            context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                    if (settingValue != null) {
                        colonSplitter.setString(settingValue);
                        while (colonSplitter.hasNext()) {
                            String componentNameString = colonSplitter.next();
                            // 进行全路径对比
                            if (componentNameString.equalsIgnoreCase(fullPackageName)) {
                                isEnabled = true;
                            }
                        }
                    }
                    ownedEnabled |= isEnabled;
                }
            } else {
                // Below O it collects the package names of all running services, with no cap, and
                // flags any resolved service whose package appears among them, without comparing
                // class names.
                final List<ActivityManager.RunningServiceInfo> runningServiceInfos = ((ActivityManager)(context.getSystemService(Context.ACTIVITY_SERVICE)))
                        .getRunningServices(Integer.MAX_VALUE);
                ArrayList<String> runningServices = new ArrayList<>();
                int position = 0;
                int count = runningServiceInfos.size();
                while (position < count) {
                    runningServices.add(runningServiceInfos.get(position).service.getPackageName());
                    ++position;
                }
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if(runningServices.contains(resolveInfo.serviceInfo.packageName)) {
                        ownedEnabled |= true;
                    }
                }
            }
        }

        return ownedEnabled;
    }



    /**
     * 上报风险
     * @param risk 是否存在风险
     * @param code 风险编号
     */
    public static void reportRisk( boolean risk, String code ) {
        // A false risk does nothing, so results already set earlier in the same run are kept.
        if( risk ) {
            riskFound = true;
            riskCode = code;
            // Tip sent when the config's risk_tips is empty; otherwise tips0 becomes the default
            // and codes 1 to 10 replace it with their own entry, so any other code sends tips0.
            String riskTips = "\u672a\u77e5";
            StringJson json = AppHelper.getStringConfig();
            if(!TextUtils.isEmpty(json.getRisk_tips())) {
                riskTips = json.getRisk_tips0();
                switch ( code ) {
                    case "1":
                        riskTips = json.getRisk_tips1();
                        break;
                    case "2":
                        riskTips = json.getRisk_tips2();
                        break;
                    case "3":
                        riskTips = json.getRisk_tips3();
                        break;
                    case "4":
                        riskTips = json.getRisk_tips4();
                        break;
                    case "5":
                        riskTips = json.getRisk_tips5();
                        break;
                    case "6":
                        riskTips = json.getRisk_tips6();
                        break;
                    case "7":
                        riskTips = json.getRisk_tips7();
                        break;
                    case "8":
                        riskTips = json.getRisk_tips8();
                        break;
                    case "9":
                        riskTips = json.getRisk_tips9();
                        break;
                    case "10":
                        riskTips = json.getRisk_tips10();
                        break;
                }
            }
            try {
                // The request runs on the io scheduler and its result goes to an
                // IgnoredJsonCallback on the main thread; an error thrown while building it is
                // swallowed, and a failed report leaves riskFound and riskCode as set.
                HttpUtils.buildRetrofit().create(ApiService.class).reportRiskPermissions("v2",code, riskTips)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IgnoredJsonCallback(App.instance.getApplicationContext()));
            } catch (Throwable ignored) {}
        }
    }



    /**
     * 开启计时器
     */
    public static void startTimer() {
        // Schedules only while running is false; cancelTimer first clears any leftover timer and
        // task, so two schedules never coexist.
        if(!running) {
            cancelTimer();
            running = true;
            timer = new Timer();
            timerTask = new RiskCheckTask();
            // The first run starts at once and then repeats every 30000 ms on the Timer's own
            // background thread.
            timer.schedule(timerTask, 0, 30000);
        }
    }


    /**
     * 停止计时器
     */
    public static void stopTimer() {
        cancelTimer();
    }

    public static void cancelTimer() {
        // Drops both references after cancelling, so a later startTimer builds new ones; a
        // cancelled java.util.Timer cannot accept new tasks.
        running = false;
        if(timerTask!=null) {
            timerTask.cancel();
            timerTask = null;
        }

        if(timer!=null) {
            timer.cancel();
            timer = null;
        }

    }


    public static class RiskCheckTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so the static outcome fields are written there while
            // getRiskState may read them from another thread.
            running = true;
            long start = System.currentTimeMillis();
            runChecks();
            long end = System.currentTimeMillis();
        }
    }



    //检测本应用是否提供了辅助功能服务（结果始终为false）-------------------------------------------------------------------------

    public static boolean hasOwnAccessibilityService(Context context) {
        List<AccessibilityServiceInfo> accessibilityServiceInfoList = null;
        try {
            String packageName = context.getPackageName();
            List<AccessibilityServiceInfo> legalServiceInfo = new ArrayList<AccessibilityServiceInfo>();

            AccessibilityManager am = (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

            if (am == null) {
                return false;
            }

            accessibilityServiceInfoList = am
                    .getInstalledAccessibilityServiceList();

            if (accessibilityServiceInfoList == null
                    || accessibilityServiceInfoList.size() == 0) {
                return false;
            }

            // Gathers installed services whose packageNames include this app's package; a service
            // with null packageNames ends the scan at once with false.
            for (AccessibilityServiceInfo accessibilityServiceInfo : accessibilityServiceInfoList) {
                String[] packageNames = accessibilityServiceInfo.packageNames;
                if (packageNames == null) {
                    return false;
                }

                for (String pkgName: packageNames) {
                    if (packageName.equals(pkgName)) {
                        legalServiceInfo.add(accessibilityServiceInfo);
                    }
                }
            }

            legalServiceInfo.size();
        } catch (Throwable th) {
        }
        return false;
    }


    /**
     * During a run this can return the reset values, false and an empty code, until a positive
     * check sets them.
     */
    public static Pair<Boolean, String> getRiskState() {
        return new Pair<>(riskFound, riskCode);
    }


}
