/*
 * Shows a GroMore splash ad inside this view. loadAd stores the callback, builds the ad and slot,
 * and starts loading. A successful load shows the ad into this view. A timeout, load failure or
 * show failure reports an error, and a skip or dismiss reports success. Detaching from the window
 * destroys the ad and drops the callback.
 */
package app.ad.splash;

import android.content.Context;

import ads.mediation.AdCallback;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;
import ads.mediation.view.BaseAdView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Hosts a GroMore splash ad and reports its outcome once through the inherited notifySuccess and
 * notifyError.
 */
public class SplashAdView extends BaseAdView {

    /**
     * Held so it can be shown after loading and destroyed on detach; null after detach.
     */
    public GMSplashAd splashAd;

    public GMSplashAdListener splashListener = new GMSplashAdListener() {

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdShow() {
            AdLogger.info("onSplashLoaded");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            notifyError(adError.code, adError.message);
        }

        @Override
        public void onAdSkip() {
            notifySuccess();
        }

        @Override
        public void onAdDismiss() {
            notifySuccess();
        }
    };

    public SplashAdView(Context context) {
        super(context, null, 0);
    }

    /**
     * Each call creates a new splash ad and replaces any stored callback. The ad is built on the
     * activity found from this view's context.
     */
    public void loadAd(String code, AdCallback callback){
        this.callback = callback;
        splashAd = new GMSplashAd(AdSdkChecker.getActivity(getContext()), code);
        // The slot's image height is the larger display side, so a 1080 by 2340 screen gives 2340
        // in either orientation, while the width is the screen width.
        splashAd.setAdSplashListener(splashListener);
        // 高度取屏幕宽高中的较大值
        GMAdSlotSplash slotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(AdSdkChecker.getScreenWidth(getContext()),
                        getContext().getResources().getDisplayMetrics().widthPixels>getContext().getResources().getDisplayMetrics().heightPixels?getContext().getResources().getDisplayMetrics().widthPixels:getContext().getResources().getDisplayMetrics().heightPixels).setTimeOut(5)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(true)
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .build();

        // A loaded splash is shown in this view; completion is signalled later by onAdSkip or
        // onAdDismiss.
        GMSplashAdLoadCallback splashAdLoadCallback = new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                // A load timeout is reported as code -2.
                notifyError(-2,"Time out");
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The ad is shown straight into this view.
                splashAd.showAd(SplashAdView.this);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                notifyError(adError.code,adError.message);
            }
        };
        // Results arrive asynchronously in splashAdLoadCallback and later in splashListener.
        splashAd.loadAd(slotSplash, splashAdLoadCallback);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying and nulling the ad frees it and stops the view from holding it after detach.
        if(splashAd != null){
            splashAd.destroy();
            splashAd = null;
        }
        removeAllViews();
        // Dropping the callback releases the caller once the view has left the window.
        callback = null;
    }
}
