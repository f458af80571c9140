/*
 * Runs an APK download inside a service and mirrors its progress in a notification posted under id
 * 1. A caller either binds and calls startDownload on the binder, or starts the service with a
 * "downloadurl" extra and "isWifiAuto" set to true, which begins the download at once. The inner
 * progressListener receives the DownloadTask's callbacks, updates the notification and
 * UpgradeManager's downloading flag, then forwards each event to the optional external listener.
 * On success it either reopens the upgrade page (Wi-Fi auto mode) or launches installation; on
 * success or failure it leaves the foreground state and stops the service.
 */
package com.elvalia.industrializations.version;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.common.DownloadNotifyReceiver;
import app.common.DownloadTask;
import app.device.AppHelper;
import app.upgrade.DownloadCallback;
import app.upgrade.UpgradeManager;

import com.dealers.penalize.maker.R;
import com.alderio.pediatrics.act.App;

/**
 *  后台下载服务
 * */

public class DownloadService extends Service {

    /**
     * Non-null only while a download is running; startDownload uses it as a guard, and the cancel,
     * fail and success callbacks all reset it to null so a new download can start.
     */
    public DownloadTask downloadTask;
    public String downloadUrl;
    /**
     * Read from the start intent; when true, onStartCommand starts the download without waiting
     * for a bound client, and success opens the upgrade page instead of installing.
     */
    public boolean wifiAuto;

    /**
     * Set by a bound client such as UpgradeActivity's connection; it may still be null, so every
     * forward is null-checked.
     */
    public DownloadCallback listener;

    public DownloadCallback progressListener = new DownloadCallback() {
        @Override
        public void onProgress(int progress, long totalSize) {
            // Reuses id 1, the same id as the foreground notification, so each progress tick
            // updates the existing notification in place instead of adding a new one.
            getNotificationManager(DownloadService.this)
                    .notify(1, buildNotification(DownloadService.this, AppHelper.getStringConfig().getDownloading(), progress));

            if (null != listener) {
                listener.onProgress(progress, totalSize);
            }
        }

        @Override
        public void onStart() {
            UpgradeManager.getInstance().downloading = true;
            if (null != listener) {
                listener.onStart();
            }
        }

        @Override
        public void onCancel() {
            downloadTask = null;
            UpgradeManager.getInstance().downloading = false;
            // Cancel drops the foreground state but, unlike fail and success, does not call
            // stopSelf, so the service stays alive.
            stopForeground(true);
            if (null != listener) {
                listener.onCancel();
            }
        }

        @Override
        public void onFail() {
            downloadTask = null;
            UpgradeManager.getInstance().downloading = false;
            stopForeground(true);
            stopSelf();
            // Progress -1 makes buildNotification show only the failure title with no bar, because
            // the bar is drawn only for progress above 0.
            getNotificationManager(DownloadService.this)
                    .notify(1, buildNotification(DownloadService.this,AppHelper.getStringConfig().getDown_failed(), -1));

            if (null != listener) {
                listener.onFail();
            }
        }

        @Override
        public void onSuccess() {
            downloadTask = null;
            UpgradeManager.getInstance().downloading = false;
            // 下载成功时将前台服务通知关闭，并创建一个下载成功的通知
            stopForeground(true);
            stopSelf();
            // The Wi-Fi auto path posts no success notification; only the manual path installs and
            // notifies.
            if(wifiAuto){
                UpgradeManager.getInstance().openUpgradePage(true);
            }else{
                UpgradeManager.getInstance().installApk(App.instance.getApplicationContext());

                getNotificationManager(DownloadService.this)
                        .notify(1, buildNotification(DownloadService.this,AppHelper.getStringConfig().getDown_success(), 100));

            }

            if (null != listener) {
                listener.onSuccess();
            }
        }
    };

    public DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {
        /**
         * Ignored while downloadTask is non-null, so repeated calls cannot start a second parallel
         * download of the same or another url.
         */
        public void startDownload(String url) {
            if (downloadTask == null) {
                downloadUrl = url;
                downloadTask = new DownloadTask(progressListener);
                UpgradeManager.getInstance().downloading = true;
                downloadTask.execute(downloadUrl);
                // Progress 0 gives a title-only notification until the first progress callback
                // adds the bar.
                startForeground(1, buildNotification(DownloadService.this,AppHelper.getStringConfig().getDownloading(),  0));
            }
        }

        public DownloadService getService() {
            return DownloadService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the url and mode stored from an earlier start.
        if(null != intent){
            this.downloadUrl = intent.getStringExtra("downloadurl");
            this.wifiAuto = intent.getBooleanExtra("isWifiAuto",false);
        }
        // An empty url goes straight to onFail, which stops the service and posts the failure
        // notification.
        if(TextUtils.isEmpty(downloadUrl)){
            progressListener.onFail();
        }else{
            // Without Wi-Fi auto, a start only stores the url; the download waits for
            // binder.startDownload.
            if(wifiAuto){
                binder.startDownload(downloadUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public NotificationManager notificationManager = null;
    public NotificationChannel notificationChannel;

    public static Notification buildNotification(DownloadService service, String contentText, int progress) {
         // From Android O on, the channel id must match the channel created in
         // getNotificationManager.
         String id = Build.VERSION.SDK_INT>=Build.VERSION_CODES.O? "hb.notice" : "";
        // Called here for its side effect: it creates the channel before the builder posts to it.
        getNotificationManager(service);
        Intent clickLastIntent = new Intent(service, DownloadNotifyReceiver.class);
        clickLastIntent.setAction("notice");
        clickLastIntent.putExtra("jump", "update");
        clickLastIntent.putExtra("progress", progress);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one pending intent whose extras are
        // replaced on each call, so a click delivers the latest progress.
        PendingIntent lastPendingIntent = PendingIntent.getBroadcast(service,
                0, clickLastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(service,id);

        builder.setSmallIcon(service.getApplication().getApplicationInfo().icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(lastPendingIntent);
        builder.setContentTitle(contentText);
        // Values of 0 or below show only the title; for example 45 sets the text "45%" and the bar
        // to 45 of 100.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);

        }
        return builder.build();
    }

    /**
     * Caches the manager on the service, so the channel is created once per service instance, on
     * the first call.
     */
    public static NotificationManager getNotificationManager(DownloadService service) {
        if (service.notificationManager != null)
            return service.notificationManager;
        service.notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Default importance, with lights, vibration and sound turned off for frequent
            // progress updates.
            service.notificationChannel = new NotificationChannel("hb.notice", "版本升级", NotificationManager.IMPORTANCE_DEFAULT);
            service.notificationChannel.setDescription("版本升级通知栏进度");
            service.notificationChannel.enableLights(false);
            service.notificationChannel.enableVibration(false);
            service.notificationChannel.setVibrationPattern(new long[]{0});
            service.notificationChannel.setSound(null, null);
            service.notificationManager.createNotificationChannel(service.notificationChannel);
        }
        return service.notificationManager;
    }
}
