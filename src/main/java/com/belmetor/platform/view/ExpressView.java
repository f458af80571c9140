/*
 * Shows a native ad inside this layout, loading it from TopOn or GroMore depending on the
 * requested platform and on which SDK is available. Both load paths look up the lib_container
 * child. TopOn results come back through this view's AdLoadListener methods, and GroMore results
 * come back through errorCallback. A ready TopOn ad is rendered into a new ATNativeAdView inside
 * the container, and its impressions are reported to AdManager and then to the listener. All
 * failures go through showError, which clears the container and notifies the listener only once.
 * Detaching destroys the ad and drops the listener.
 */
package com.belmetor.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;
import ads.mediation.loader.LoadCallback;
import ads.mediation.loader.NativeAdLoader;
import app.ad.manager.AdManager;
import app.ad.provider.AdLoadListener;
import app.ad.provider.NativeAdManager;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.dealers.penalize.maker.R;

public class ExpressView extends FrameLayout implements AdLoadListener {
    /**
     * Error code for every failure this view raises itself: an empty id, a missing SDK, an unknown
     * platform, or an exception in onAdReady.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Stays null until loadTopOn or loadGroMore looks it up, which is why clearContainer checks
     * for null.
     */
    public FrameLayout container;
    /**
     * Set by each loadAd call, and set back to null after the first error or on detach, so any
     * later callback is dropped.
     */
    public AdCallback listener;
    /**
     * Passed to the GroMore loader, so a GroMore load failure reaches the same showError path as a
     * TopOn failure; a loaded ad is reported to the listener.
     */
    public LoadCallback errorCallback = new LoadCallback() {

        @Override
        public void onError(int errorCode, String errorMessage) {
            showError(errorCode, errorMessage);
        }

        @Override
        public void onNativeReady(List<GMNativeAd> nativeAds) {
            // The listener may already have been cleared by an earlier error or by detach.
            if (listener != null) {
                listener.onAdLoaded(new AdResult(true));
            }
        }
    };
    public NativeAd nativeAd;

    public ExpressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflating with this view as root attaches the layout that holds lib_container.
        inflate(context, R.layout.view_express, this);
    }

    @Override
    public void onFail(int code, String errorMsg) {
        showError(code, errorMsg);
    }

    /**
     * Nothing happens here, because rendering waits for onAdReady.
     */
    @Override
    public void onLoaded() {
    }

    @Override
    public void onAdReady(NativeAd nativeAd) {
        // The container is cleared first so that a second ready ad replaces the old one instead of
        // stacking on it.
        clearContainer();
        this.nativeAd = nativeAd;
        // This fallback message is used only when nativeAd is null; a thrown error replaces it
        // with its own message, which can be null.
        String message = "unknown ad";
        if (nativeAd != null) {
            try {
                nativeAd.manualImpressionTrack();
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdVideoProgress(ATNativeAdView aTNativeAdView, int progress) {
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView aTNativeAdView) {
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean success) {
                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
                        // The impression is reported to AdManager before the listener hears
                        // onAdShown.
                        AdManager.getInstance().reportShow(aTAdInfo);
                        if (ExpressView.this.listener != null) {
                            ExpressView.this.listener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
                        AdLogger.debug();
                    }
                });
                final ATNativeAdView aTNativeAdView = new ATNativeAdView(getContext());
                final ATNativePrepareExInfo aTNativePrepareExInfo = new ATNativePrepareExInfo();
                // The ad view is attached before rendering and prepare run. If container was never
                // looked up, this line throws, and the catch turns that into an error report.
                container.addView(aTNativeAdView);
                // Express ads are rendered into the view by the SDK; other ads skip this step and
                // only go through prepare.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(aTNativeAdView, null);
                }
                nativeAd.prepare(aTNativeAdView, aTNativePrepareExInfo);
                // Returning here on success skips the showError call below.
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                message = th.getMessage();
            }
        }
        showError(DEFAULT_CODE, message);
    }

    public final void showError(int code, String error) {
        AdLogger.error("adError-->code:" + code + ",error:" + error);
        clearContainer();
        if (this.listener != null) {
            // The listener is copied and cleared before it is called, so a second failure or a
            // re-entrant showError cannot notify it again.
            AdCallback adSdkListener = this.listener;
            this.listener = null;
            adSdkListener.onAdError(code, error);
        }
    }

    public final void loadGroMore(String id) {
        this.container = findViewById(R.id.lib_container);
        NativeAdLoader.getInstance().loadAd(getContext(), id, this.errorCallback);
    }

    public final void loadTopOn(String id) {
        this.container = findViewById(R.id.lib_container);
        // Passing this view as the load listener routes onFail and onAdReady back into this view.
        NativeAdManager.getInstance().loadAd(getContext(), id, this);
    }

    public final void clearContainer() {
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    public void loadAd(String id, AdPlatform adPlatform, AdCallback adSdkListener) {
        String unknownPlatform = "unknown platform";
        AdLogger.info("ExpressView-->id:" + id + ",platform:" + adPlatform);
        // The listener is stored before any check, so even an immediate failure reaches the
        // caller.
        this.listener = adSdkListener;
        // A null or empty id fails before any SDK is checked.
        if (TextUtils.isEmpty(id)) {
            showError(DEFAULT_CODE, "id avail");
        } else if (AdPlatform.Auto != adPlatform) {
            if (AdPlatform.TopOn == adPlatform) {
                if (AdSdkChecker.isTopOnAvailable()) {
                    loadTopOn(id);
                } else {
                    showError(DEFAULT_CODE, "unknown topOn sdk");
                }
            } else if (AdPlatform.GroMore == adPlatform) {
                if (AdSdkChecker.isGroMoreAvailable()) {
                    loadGroMore(id);
                } else {
                    showError(DEFAULT_CODE, "unknown GroMore sdk");
                }
            } else {
                showError(DEFAULT_CODE, unknownPlatform);
            }
        } else if (AdSdkChecker.isTopOnAvailable()) {
            loadTopOn(id);
        } else if (AdSdkChecker.isGroMoreAvailable()) {
            loadGroMore(id);
        } else {
            // With Auto and neither SDK ready, the listener gets the error.
            showError(DEFAULT_CODE, unknownPlatform);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The native ad is destroyed and dropped so that nothing refers to it after detach.
        if (this.nativeAd != null) {
            this.nativeAd.destory();
            this.nativeAd = null;
        }
        clearContainer();
        // This also removes the inflated layout, so the view is left empty.
        removeAllViews();
        this.listener = null;
    }
}
