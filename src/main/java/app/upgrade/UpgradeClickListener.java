/*
 * Handles the two buttons on UpgradeActivity. The next button first logs a click event. Then, when
 * upgrade info with a download URL exists, it launches the target package, installs an APK that is
 * already downloaded, or acts on the status Integer stored as actionButton's tag. The close button
 * cancels a running download through the bound DownloadService, or otherwise deletes the
 * downloaded APK and clears its notification. It then logs a cancel event and closes the screen.
 */
package app.upgrade;

import android.text.TextUtils;
import android.view.View;

import app.net.callback.WechatApi;
import app.device.AppHelper;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.version.DownloadService;
import com.elvalia.industrializations.version.UpgradeActivity;
import com.alderio.pediatrics.act.App;

public class UpgradeClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;
    /**
     * Supplied by the caller; when it is true and a target package name is given, the next button
     * launches that package instead of downloading or installing.
     */
    public final boolean toPackageExists;

    public UpgradeClickListener(UpgradeActivity activity, boolean toPackageExists) {
        this.activity = activity;
        this.toPackageExists = toPackageExists;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                WechatApi.postRequest("version_page_click");
                if (activity.upgradeInfo != null && !TextUtils.isEmpty(activity.upgradeInfo.getDown_url())) {
                    if (toPackageExists && !TextUtils.isEmpty(activity.upgradeInfo.getTo_package_name())) {
                        AppHelper.launchApp(activity, activity.upgradeInfo.getTo_package_name(), true);
                        return;
                    }
                    // alreadyDownload comes from isApkReady through
                    // UpgradeManager.openUpgradePage, so a matching APK is installed without
                    // checking the tag.
                    if (activity.upgradeInfo.isAlreadyDownload()) {
                        UpgradeManager.getInstance().installApk(App.instance.getApplicationContext());
                    } else {
                        // The tag holds the button's current status as an Integer; when no tag is
                        // set, the tap is ignored.
                        if (activity.actionButton.getTag() == null) {
                            return;
                        }
                        int status = (Integer) activity.actionButton.getTag();
                        // Status 1 starts the download through the service binder and resets the
                        // progress display; with no bound service, the screen just closes.
                        if (1 == status) {
                            if (activity.downloadBinder != null) {
                                activity.downloadBinder.startDownload(activity.upgradeInfo.getDown_url());
                                activity.resetProgress();
                            } else {
                                activity.finish();
                            }
                            return;
                        } else if (2 == status) {
                            activity.pendingInit = true;
                            if (!UpgradeManager.getInstance().installApk(activity)) {
                                if (activity.upgradeInfo == null) {
                                    return;
                                }
                                activity.actionButton.setTag(1);
                                activity.actionButton.setText(AppHelper.getStringConfig().getUpgrade());

                                if (activity.downloadBinder != null) {
                                    activity.downloadBinder.startDownload(activity.upgradeInfo.getDown_url());
                                    activity.resetProgress();
                                } else {
                                    activity.finish();
                                }
                                return;
                            }
                        } else if (3 == status) {
                            // Status 3 sets pendingInit and launches the target package when its
                            // name is non-empty; any other status does nothing.
                            activity.pendingInit = true;
                            if (activity.upgradeInfo == null || TextUtils.isEmpty(activity.upgradeInfo.getTo_package_name())) {
                                return;
                            } else {
                                AppHelper.launchApp(activity, activity.upgradeInfo.getTo_package_name(), true);
                                return;
                            }
                        } else {
                            // do nothing.
                            return;
                        }
                    }
                }
                break;
            case R.id.btn_close:
                if (activity.downloadBinder != null) {
                    // With a task running, only its cancelled flag is set. With no task but a
                    // recorded downloadUrl, the APK is deleted, notification 1 is cancelled and
                    // the service leaves the foreground.
                    DownloadService service = activity.downloadBinder.getService();
                    if (service.downloadTask != null) {
                        service.downloadTask.cancelled = true;
                    } else {
                        if (null != service.downloadUrl) {
                            UpgradeManager.getInstance().deleteApk();

                            DownloadService.getNotificationManager(service).cancel(1);
                            service.stopForeground(true);
                        }
                    }
                }
                // The cancel event is logged and the screen closed whether or not a service was
                // bound.
                WechatApi.postRequest("version_page_cancel");
                activity.finish();
                break;
            default:
                break;
        }
    }
}
