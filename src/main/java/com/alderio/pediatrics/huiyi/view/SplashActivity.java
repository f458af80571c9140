/*
 * Launch screen that waits on three asynchronous results before moving on. initView draws the
 * background and logo, records privacy acceptance on first run and calls checkPermissions. That
 * may request permissions before initSdk, which sets up analytics and ads, may show a splash ad,
 * may fetch an OAID, then starts the config fetch and login check together. Each path sets its
 * flag and calls navigateToNext, which proceeds once all three are set. A failed request shows a
 * retry dialog tagged with its stage.
 */
package com.alderio.pediatrics.huiyi.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ads.mediation.AdPlatform;
import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.common.PrefsManager;
import app.ui.ApiService;
import app.device.AppHelper;
import app.device.BackgroundWorker;
import app.device.DeviceInfo;
import app.device.RiskDetector;
import app.ads.ApiCallback;
import app.ads.manager.AdSdkHelper;
import app.quiz.answer.DismissClickListener;
import app.quiz.answer.SplashAdListener;
import app.quiz.answer.SplashDismissListener;
import app.net.callback.AppConfigCallback;
import app.net.callback.UserInfoCallback;
import app.net.callback.UserSession;

import com.dealers.penalize.maker.R;
import com.belmetor.platform.view.SplashView;
import com.elvalia.industrializations.bean.AppConfigBean;
import com.elvalia.industrializations.view.LoginActivity;
import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.MainActivity;
import com.support.Answer;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity {

    /**
     * The three result flags are set from separate callbacks in any order. navigateToNext reads
     * all three, and navigated keeps it from starting a second activity.
     */
    public boolean splashShown;
    public boolean configLoaded;
    public boolean loginChecked;
    public boolean navigated;

    /**
     * Stage code for the config fetch. showErrorDialog maps it to the init label, while the login
     * path passes 1 and gets the login label.
     */
    public static final int INIT_STAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        ImageView bgImageView = findViewById(R.id.bg_img);
        Uri uri = Uri.parse("file:///android_asset/bg_splash_img.png");
        // Falls back to the application context when the background view is missing from the
        // layout.
        Context context = bgImageView != null
                ? bgImageView.getContext() : App.instance.getContext();
        HttpUtils.loadImageOrGif(context, bgImageView, uri, R.mipmap.ic_uvrewj_default_ytxmu_cover);

        RequestManager requestManager = Glide.with(getContext());
        RequestBuilder<Bitmap> request = requestManager.asBitmap()
                .load(Uri.parse("file:///android_asset/ic_splash_logo.png"))
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
        // The logo view is looked up only when the bitmap arrives, inside the callback.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ImageView logoImageView = findViewById(R.id.logo_img);
                logoImageView.setImageBitmap(resource);
            }
        };
        request.into(target);

        // On first launch the flag is still false. It is saved as true at once and
        // checkPermissions(true) may ask for permissions; every later launch passes false and
        // skips the request.
        if (!PrefsManager.getInstance().preferences.getBoolean("privacy", false)) {
            PrefsManager prefs = PrefsManager.getInstance();
            prefs.editor.putBoolean("privacy", true);
            // commit writes synchronously, so the flag is stored before the permission flow
            // starts.
            prefs.editor.commit();
            checkPermissions(true);
        } else {
            checkPermissions(false);
        }
    }

    public final void loadAppConfig() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                configLoaded = true;
                navigateToNext();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // configLoaded stays false on failure, so navigation waits until a retry succeeds.
                SplashActivity.showErrorDialog(SplashActivity.this, code, errorMessage, INIT_STAGE);
            }
        };
        HttpUtils.buildRetrofit().create(ApiService.class).fetchAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(App.instance.getApplicationContext(), callback));
    }

    public final void checkPermissions(boolean privacy) {
        // Answer init and the BackgroundWorker start on both branches, before either the
        // permission request or initSdk.
        Answer.init(App.instance);
        // Reading the flag loads RiskDetector's static state
        boolean riskEnabled = RiskDetector.enabled;

        new BackgroundWorker().start();
        // The request is made only on first launch, only on API levels from M up to but not
        // including Q, and only while phone-state permission is not granted. In every other case
        // initSdk runs directly.
        if (privacy && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1102);
        } else {
            initSdk();
        }
    }

    public final void navigateToNext() {
        // Each completion callback calls this method. Calls made before all three flags are true
        // return without effect, and only the first call after that proceeds.
        if (navigated) return;
        if (!splashShown || !configLoaded || !loginChecked) return;
        navigated = true;
        UserSession session = UserSession.getInstance();
        AppConfigBean config = AppHelper.appConfig;
        // A missing config or missing wechat_login settings count as closed.
        boolean wechatLoginOpen = config != null && config.getWechat_login() != null
                ? config.getWechat_login().isOpen() : false;
        Intent intent;
        // LoginActivity opens only when wechat login is open, a withdraw way is chosen and wechat
        // is not yet bound; every other case goes to MainActivity.
        if (wechatLoginOpen && session.selectedWithdrawWay != null && !session.wechatBound) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // finish takes the splash screen off the back stack, so back does not return to it.
        finish();
    }

    public final void verifyLoginState() {
        String userId = UserSession.getInstance().userId;
        final Context context = App.instance.getApplicationContext();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                loginChecked = true;
                navigateToNext();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the in-memory session and the stored user_id, nickname, avatar and
                // login_token are cleared. loginChecked stays false, so navigation waits.
                UserSession session = UserSession.getInstance();
                session.userId = "";
                session.nickname = "";
                session.avatar = "";
                session.token = "";
                session.coinBalance = "";
                session.withdrawType = null;
                session.selectedWithdrawWay = null;
                PrefsManager prefs = PrefsManager.getInstance();
                prefs.editor.putString("user_id", "");
                prefs.editor.commit();
                prefs.editor.putString("nickname", "");
                prefs.editor.commit();
                prefs.editor.putString("avatar", "");
                prefs.editor.commit();
                prefs.editor.putString("login_token", "");
                prefs.editor.commit();
                SplashActivity.showErrorDialog(SplashActivity.this, code, errorMessage, 1);
            }
        };
        // The login call sends "1" or "0" depending on whether that package is installed.
        boolean hasAlipay = AppHelper.isPackageInstalled("com.eg.android.AlipayGphone");
        HttpUtils.buildRetrofit().create(ApiService.class).login(hasAlipay ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(context, callback));
    }

    public static void showErrorDialog(SplashActivity activity, int code, String error, int stage) {
        // No dialog is built once the activity is finishing.
        if (activity.isFinishing()) return;

        String stageLabel;
        // Any stage other than 0 is labelled as login.
        if (stage == INIT_STAGE) {
            stageLabel = "初始化";
        } else {
            stageLabel = "登录";
        }
        AlertDialog dialog = new AlertDialog.Builder(activity.getContext())
                .setTitle("失败")
                .setMessage(stageLabel + "失败，code：" + code + "，error：" + error)
                .setPositiveButton("重试", new DismissClickListener(activity))
                .setNegativeButton(null, null)
                .create();

        // Neither the back key nor an outside tap closes the dialog. When it is dismissed,
        // SplashDismissListener receives the stage.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new SplashDismissListener(activity, stage));
        dialog.show();
    }

    public final void initSdk() {
        UMConfigure.init(App.instance,
                AdSdkHelper.umKey, DeviceInfo.getChannel().getName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AdSdkHelper.init(getApplicationContext());
        MMKV.initialize(getApplicationContext());

        String launchScreenId;
        // The splash ad loads only when the first value of RiskDetector's state is false and a
        // splash id is stored. Otherwise the splash step counts as done at once.
        if (!RiskDetector.getRiskState().first
                && !TextUtils.isEmpty(launchScreenId = PrefsManager.getInstance().preferences.getString("splash", null))) {
            SplashView splashView = findViewById(R.id.container);
            splashView.loadAd(launchScreenId, AdPlatform.TopOn, new SplashAdListener(this));
        } else {
            splashShown = true;
            navigateToNext();
        }

        // On Q and later with no OAID yet, the config and login requests wait for the OAID
        // callback. An empty result is stored as "0", so the cached value is never empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(DeviceInfo.getOid())) {
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oid) {
                    if (TextUtils.isEmpty(oid)) oid = "0";
                    DeviceInfo.cachedOid = oid;
                    PrefsManager prefs = PrefsManager.getInstance();
                    prefs.editor.putString("oid", oid);
                    prefs.editor.commit();
                    loadAppConfig();
                    verifyLoginState();
                }
            });
        } else {
            loadAppConfig();
            verifyLoginState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initSdk runs whatever the user answered and for any request code.
        initSdk();
    }
}
