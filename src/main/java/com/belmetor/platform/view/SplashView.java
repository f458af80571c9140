/*
 * Shows a splash ad, choosing TopOn or GroMore from the requested platform and the SDKs that are
 * present. loadAd stores the caller's callback in the inherited field, checks the id, and adds a
 * full-size child view for the chosen platform. The TopOn path builds the ATSplashAd here with
 * screen-size extras, while the GroMore path passes the id and callback to SplashAdView. Detaching
 * removes the child and drops the callback.
 */
package com.belmetor.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import app.ad.splash.SplashAdView;
import ads.mediation.provider.splash.TopOnSplashView;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;
import ads.mediation.view.BaseAdView;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

public class SplashView extends BaseAdView {

    public SplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final void loadTopOnSplash(String id) {
        TopOnSplashView topOnSplashView = new TopOnSplashView(getContext());
        addView(topOnSplashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The callback is handed to the child before the ad is created, because the ad is built
        // with the child's splashListener.
        topOnSplashView.callback = this.callback;
        topOnSplashView.splashAd = new ATSplashAd(topOnSplashView.getContext(), id, topOnSplashView.splashListener);
        HashMap<String, Object> map = new HashMap<>();
        // The width comes from AdSdkChecker, while the height is taken from the display metrics.
        map.put("key_width", AdSdkChecker.getScreenWidth(topOnSplashView.getContext()));
        DisplayMetrics displayMetrics = topOnSplashView.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // height is the longer side of the screen
        map.put("key_height", widthPixels <= heightPixels ? heightPixels : widthPixels);
        // Example: a 2340x1080 landscape screen gives key_height 2340. The extras are set before
        // loadAd so that the request carries them.
        topOnSplashView.splashAd.setLocalExtra(map);
        topOnSplashView.splashAd.loadAd();
    }

    public final void loadGroMoreSplash(String id) {
        SplashAdView splashAdView = new SplashAdView(getContext());
        addView(splashAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        splashAdView.loadAd(id, this.callback);
    }

    public void loadAd(String id, AdPlatform adPlatform, AdCallback adSdkListener) {
        AdLogger.info("SplashView-->id:" + id + ",platform:" + adPlatform);
        // The callback is stored before any check, so an empty id still has a callback to report
        // to.
        this.callback = adSdkListener;
        if (TextUtils.isEmpty(id)) {
            notifyError(0, "id avail");
        } else if (AdPlatform.Auto == adPlatform) {
            if (AdSdkChecker.isTopOnAvailable()) {
                loadTopOnSplash(id);
            } else if (AdSdkChecker.isGroMoreAvailable()) {
                loadGroMoreSplash(id);
            } else {
                notifyError(0, "unknown platform");
            }
        } else if (AdPlatform.TopOn == adPlatform) {
            if (AdSdkChecker.isTopOnAvailable()) {
                loadTopOnSplash(id);
            } else {
                notifyError(0, "unknown topOn sdk");
            }
        } else if (AdPlatform.GroMore == adPlatform) {
            if (AdSdkChecker.isGroMoreAvailable()) {
                loadGroMoreSplash(id);
            } else {
                notifyError(0, "unknown GroMore sdk");
            }
        } else {
            notifyError(0, "unknown platform");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The child ad view is removed and this view's callback is cleared; the TopOn child's own
        // copy of the callback is not touched here.
        removeAllViews();
        this.callback = null;
    }
}
