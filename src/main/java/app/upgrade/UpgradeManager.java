/*
 * Holds the latest upgrade info and manages the downloaded APK, which is kept as answer.apk inside
 * the directory that getApkDirectory computes. checkUpgrade stores info that has a download URL,
 * checks whether the APK on disk already matches it, and starts UpgradeActivity with that result.
 * installApk hands the file to the system installer, and deleteApk removes it. isApkReady deletes
 * a file whose package or version does not match.
 */
package app.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.common.HttpUtils;
import app.device.DeviceInfo;

import com.elvalia.industrializations.bean.UpgradeInfo;
import com.elvalia.industrializations.version.UpgradeActivity;
import com.alderio.pediatrics.act.App;

import java.io.File;

public class UpgradeManager {
    /**
     * Created lazily by getInstance and shared across the app.
     */
    public static UpgradeManager instance;
    public boolean downloading;
    /**
     * True only after checkUpgrade has accepted info with a non-empty download URL; it is reset to
     * false at the start of each check.
     */
    public boolean hasInfo = false;
    public UpgradeInfo upgradeInfo;

    public static UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    public synchronized void checkUpgrade(UpgradeInfo mVerInfo) {
        // hasInfo is cleared first, so a null info or one without a URL leaves it false, keeps the
        // previous upgradeInfo and opens no page.
        hasInfo = false;
        if (mVerInfo != null && !TextUtils.isEmpty(mVerInfo.getDown_url())) {
            upgradeInfo = mVerInfo;
            hasInfo = true;
            openUpgradePage(isApkReady(mVerInfo));
        }
    }

    /**
     * Requires upgradeInfo to be set, as checkUpgrade ensures; the isDownload flag travels inside
     * the info extra. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
     * application context, not from an activity.
     */
    public synchronized void openUpgradePage(boolean isDownload) {
        upgradeInfo.setAlreadyDownload(isDownload);

        Intent intent = new Intent(App.instance, UpgradeActivity.class);
        intent.putExtra("updata_info", upgradeInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    public String getApkDirectory() {
        StringBuilder apkDirectory = new StringBuilder();
        Context context = App.instance.getApplicationContext();
        File file = null;
        //Android 6.0 及以上且已有读写权限时使用外部存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // This branch is used only on API 23 and above when both storage permissions are
            // granted; otherwise the internal files directory is used, and below API 23
            // checkSelfPermission is never called.
            file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
                    + context.getPackageName() + File.separator + "Cache" + File.separator + "Download" + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            //否则使用应用内部目录
            file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "Download" + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // Missing Download directories are created above, but the trailing Apk folder is only
        // appended to the path here. For example, the internal branch returns
        // <filesDir>/Download/Apk/.
        apkDirectory.append(file.getAbsolutePath()).append(File.separator).append("Apk").append(File.separator);
        return apkDirectory.toString();
    }

    public boolean installApk(Context context) {
        if (context == null) {
            return false;
        }
        // File drops the duplicate separator when joining, giving <dir>/Apk/answer.apk.
        File file = new File(getApkDirectory(), "/answer.apk");
        if (file.exists()) {
            try {
                final Intent inst = new Intent();
                inst.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inst.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                    inst.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    inst.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    inst.setDataAndType(Uri.fromFile(file), getMimeType(file));
                }

                // Returns true as soon as the installer activity starts; if no activity handles
                // the intent, a toast says no app can open the file and false is returned.
                try {
                    context.startActivity(inst);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpUtils.showToast("没有找到打开此类文件的程序");
                    return false;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // A missing file shows a toast asking the user to exit and retry, and the method
            // returns false.
            HttpUtils.showToast("安装包不存在，请退出后重试");
        }
        return false;
    }

    public String getMimeType(File file) {
        String fileName = file.getName();
        // Takes the lower-cased text after the last dot, so "answer.apk" gives "apk". With no dot,
        // lastIndexOf returns -1 and the whole name is used.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    /**
     * 已下载的安装包与升级信息的包名和版本相符时返回 true，否则调用 deleteApk
     */
    public boolean isApkReady(UpgradeInfo mVerInfo) {
        File file = new File(getApkDirectory(), "/answer.apk");
        if (mVerInfo != null && file.exists() && file.isFile()) {
            String path = file.getAbsolutePath();
            try {
                PackageManager pm = App.instance.getPackageManager();
                // If the archive cannot be parsed, getPackageArchiveInfo returns null, and the
                // exception on the next line is caught below, so false is returned and the file is
                // kept.
                PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                String packageName = info.packageName;
                String version = info.versionName;
                int buildVersion = info.versionCode;
                if (mVerInfo.getTo_package_name().equals(packageName)) {
                    // For an update of this app itself, the version name must match and the
                    // archive's versionCode must exceed the installed one. For example, with
                    // installed 10, an archive of 11 gives true, while an archive of 10, or a -1
                    // from DeviceInfo, falls through to deleteApk. For another package, a matching
                    // version name is enough.
                    if (App.instance.getPackageName().equals(packageName) && mVerInfo.getVersion().equals(version)) {
                        int oldBuildVersion = DeviceInfo.getVersionCode();
                        if (oldBuildVersion != -1 && buildVersion > oldBuildVersion) {
                            return true;
                        }
                    } else if (mVerInfo.getVersion().equals(version)) {
                        return true;
                    }
                }
                // Reached when the package name or a version check fails.
                deleteApk();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void deleteApk() {
        File file = new File(getApkDirectory(), "/answer.apk");
        if (file.exists()) {
            file.delete();
        }
    }
}
