/*
 * Exercises the ad slots. initView initialises the ad SDK, hands it the session user id and
 * pre-caches a reward video, an interstitial and an express ad, each using its code from
 * ConfigManager. Each of the four methods that take a View shows one ad type with the matching
 * code. Closing the reward video notifies HttpUtils.
 */
package com.alderio.pediatrics.huiyi.view;

import android.view.View;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;
import ads.mediation.AdSdkBridge;
import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.ads.manager.AdSdkHelper;
import app.ads.manager.ConfigManager;
import app.net.callback.UserSession;

import com.dealers.penalize.maker.R;
import com.belmetor.platform.view.ExpressView;
import com.belmetor.platform.view.SplashView;

public class AdvSimple extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.adv_simple;
    }

    @Override
    public void initView() {
        // The ad SDK is initialised before any AdSdkBridge call and before the user id is passed on.
        AdSdkHelper.init(getApplicationContext());
        AdSdkBridge.setSdkUid(UserSession.getInstance().userId);

        // All three caches and every show call in this class pass TopOn as the platform.
        AdPlatform defaultPlatform = AdPlatform.TopOn;
        AdSdkBridge.cacheVideo(
                this, ConfigManager.getInstance().getRewardCode(), defaultPlatform);
        AdSdkBridge.cacheInsert(
                this, ConfigManager.getInstance().getInsertCode(), defaultPlatform);
        AdSdkBridge.cacheExpress(
                this, ConfigManager.getInstance().getStreamCode(), defaultPlatform);
    }

    public void splash(View view) {
        SplashView splashView = findViewById(R.id.splash_view);
        // A null listener means no callback is registered for the splash result.
        splashView.loadAd(
                ConfigManager.getInstance().getSplashCode(), AdPlatform.TopOn, null);
    }

    public void insert(View view) {
        String codeId = ConfigManager.getInstance().getInsertCode();
        AdSdkBridge.insertAd(this, codeId, AdPlatform.TopOn, null);
    }

    public void video(View view) {
        String codeId = ConfigManager.getInstance().getRewardCode();
        // onAdLoaded does nothing; only the close event is acted on.
        AdSdkBridge.showVideo(this, codeId, AdPlatform.TopOn, new AdCallback() {
            @Override
            public void onAdLoaded(AdResult adResult) {

            }

            @Override
            public void onAdClosed() {
                HttpUtils.onRewardVideoClosed();
            }
        });
    }

    public void express(View view) {
        ExpressView expressView = findViewById(R.id.express_view);
        expressView.loadAd(
                ConfigManager.getInstance().getStreamCode(), AdPlatform.TopOn, null);
    }
}
