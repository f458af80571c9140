/*
 * Shows an upgrade's release notes in a dialog-style screen and drives the APK download through
 * DownloadService. initView reads the UpgradeInfo extra, starts and binds the service with the
 * download url, then calls init to fill in the views. Once bound, the connection installs
 * downloadListener as the service's listener, so progress and results repaint the progress bar and
 * action button. The button's integer tag records its state: 1 with the upgrade text, 2 with the
 * install text, 3 with the jump text for another package, 4 with the downloading text. pendingInit
 * lets onResume run init again after a successful download.
 */
package com.elvalia.industrializations.version;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.ui.BaseActivity;
import app.device.AppHelper;
import app.device.DeviceInfo;
import app.upgrade.DownloadCallback;
import app.upgrade.UpgradeClickListener;
import app.upgrade.UpgradeManager;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.UpgradeInfo;

import java.util.Locale;

public class UpgradeActivity extends BaseActivity {
    public TextView actionButton;
    public ProgressBar progressBar;
    public UpgradeInfo upgradeInfo;
    /**
     * True until init runs; onSuccess sets it back so the next onResume calls init, which
     * re-checks whether the APK is ready and switches the button to install.
     */
    public boolean pendingInit = true;
    /**
     * Holds bindService's result so onDestroy unbinds only a connection that was actually made.
     */
    public boolean bound = false;
    public DownloadService.DownloadBinder downloadBinder;
    public DownloadService downloadService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadService = downloadBinder.getService();
            // The screen receives download events only from this point on; events before the
            // connection are not forwarded to it.
            downloadService.listener = downloadListener;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress, long totalSize) {
            updateProgress(progress);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFail() {
            // Stops the service and resets the button to tag 1 with the upgrade text, so the user
            // can retry.
            stopService(new Intent(UpgradeActivity.this, DownloadService.class));
            progressBar.setProgress(100);

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setClickable(true);
            actionButton.setText(AppHelper.getStringConfig().getUpgrade());
            actionButton.setTag(1);
        }

        @Override
        public void onSuccess() {
            if (null != actionButton) {
                actionButton.setText(AppHelper.getStringConfig().getDown_success());
            }
            updateProgress(100);
            // Makes the next onResume rebuild the screen from the now-downloaded APK.
            pendingInit = true;

            if (null != actionButton) {
                actionButton.setText(AppHelper.getStringConfig().getInstall());
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickable(true);
                actionButton.setTag(2);
            }
        }
    };

    public final void init() {
        // Cleared first so onResume does not repeat init unless onSuccess sets the flag again.
        pendingInit = false;

        if (null == upgradeInfo) {
            finish();
            return;
        }

        // Stored on the info object so the button branch below can choose between install (tag 2)
        // and upgrade (tag 1).
        boolean downloaded = UpgradeManager.getInstance().isApkReady(upgradeInfo);

        upgradeInfo.setAlreadyDownload(downloaded);

        boolean toPackageExists = false;
        // Only a target package that differs from this app's own counts; toPackageExists is true
        // only when that other package is installed.
        if (!TextUtils.isEmpty(upgradeInfo.getTo_package_name())
                && !upgradeInfo.getTo_package_name().equals(DeviceInfo.getPackageName())) {
            toPackageExists = AppHelper.isPackageInstalled(upgradeInfo.getTo_package_name());
        }

        UpgradeClickListener clickListener = new UpgradeClickListener(this, toPackageExists);

        View closeView = findViewById(R.id.btn_close);
        closeView.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);

        TextView tvContent = findViewById(R.id.tv_tips_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (null != upgradeInfo) {
            tvContent.setText(upgradeInfo.getUpdate_log());

            TextView version = findViewById(R.id.version_title);
            version.setText(AppHelper.getStringConfig().getNew_version());


            int visibility = View.VISIBLE;
            // The jump state takes priority over the download states, and in this branch the close
            // button stays visible even for a forced update.
            if (toPackageExists && !TextUtils.isEmpty(upgradeInfo.getTo_package_name())) {
                actionButton.setTag(3);
                actionButton.setText(TextUtils.isEmpty(upgradeInfo.getTips_but_txt()) ? AppHelper.getStringConfig().getTo_jump() : upgradeInfo.getTips_but_txt());
                if (!TextUtils.isEmpty(upgradeInfo.getTips_txt())) {
                    tvContent.setText(upgradeInfo.getTips_txt());
                }
            } else {
                if (upgradeInfo.isAlreadyDownload()) {
                    actionButton.setTag(2);
                    actionButton.setText(AppHelper.getStringConfig().getInstall());
                } else {
                    actionButton.setTag(1);
                    actionButton.setText(AppHelper.getStringConfig().getUpgrade());
                }

                // a forced update hides the close button
                if (1 == upgradeInfo.getCompel_update()) {
                    visibility = View.GONE;
                }
            }
            closeView.setVisibility(visibility);

            // When a download is already running, for example when this screen is reopened, the
            // bar restarts at 0 and later progress callbacks repaint it.
            if (UpgradeManager.getInstance().downloading) {
                resetProgress();
            }
        }
    }

    public static final int INITIAL_PROGRESS = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initView() {
        // Without the extra the screen closes before any service is started or bound.
        this.upgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra("updata_info");
        if (null == upgradeInfo) {
            finish();
            return;
        }

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionButton = findViewById(R.id.btn_next);
        progressBar = findViewById(R.id.download_progress);
        setFinishOnTouchOutside(false);

        // startService keeps the service running after this screen unbinds; the intent carries no
        // Wi-Fi flag, so the service only stores the url, or fails at once if it is empty. Any
        // exception is logged and init still runs.
        try {
            Intent bindIntent = new Intent(this, DownloadService.class).putExtra("downloadurl", upgradeInfo.getDown_url());
            startService(bindIntent);
            bound = bindService(bindIntent, serviceConnection,BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    public final void resetProgress() {
        // Returns early when the views were never looked up, as happens when initView finished for
        // missing info.
        if (actionButton == null) {
            return;
        }
        progressBar.setProgress(INITIAL_PROGRESS);

        // Only forced updates lock the button into the downloading state (tag 4).
        if (null != upgradeInfo && 1 == upgradeInfo.getCompel_update()) {
            actionButton.setText(AppHelper.getStringConfig().getDownloading());
            actionButton.setTag(4);
        }
    }

    /**
     * Writes the percentage to the button, for example 37 becomes "37%", with a fixed locale so
     * the digits never depend on the device; runtime exceptions from the views are swallowed.
     */
    public final void updateProgress(int progress) {
        try {
            if (progressBar != null) {
                actionButton.setText(String.format(Locale.CHINA, "%d%%", progress));
                progressBar.setProgress(progress);
            }
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for forced updates, so the user cannot leave the dialog.
        if (null != upgradeInfo && 1 == upgradeInfo.getCompel_update()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the info without re-running init; the new value is used the next time init
        // runs.
        upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("updata_info");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingInit) {
            init();
        }
    }
}
