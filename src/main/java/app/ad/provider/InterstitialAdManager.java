/*
 * Loads and shows auto-loading interstitial ads through the mediation SDK for one placement at a
 * time, as a singleton. loadAd checks the SDK's cached status and either reports ready at once,
 * waits while a load is running, or starts an auto load. showAd shows a ready ad, or loads first
 * and shows on success. Load outcomes go to the stored AdLoadListener and show outcomes go to the
 * stored AdCallback. Each is cleared before it is invoked, so it fires at most once.
 */
package app.ad.provider;

import android.app.Activity;
import android.text.TextUtils;

import ads.mediation.AdCallback;
import ads.mediation.AdResult;
import app.ad.manager.AdManager;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.nativead.api.NativeAd;

public class InterstitialAdManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile InterstitialAdManager instance;

    /**
     * Pending load listener, consumed by the first load outcome.
     */
    public AdLoadListener listener;
    /**
     * Pending show callback. It is consumed by a close, which counts as success, or by a video
     * error.
     */
    public AdCallback callback;

    /**
     * One shared listener passed to every show call, so show results always reach whatever
     * callback is stored at that moment.
     */
    public ATInterstitialAutoEventListener eventListener = new ATInterstitialAutoEventListener() {
        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            // The field is cleared before the call, so a callback that starts a new show can store
            // a new callback without it being wiped afterward.
            if(callback != null){
                AdCallback tmp = callback;
                callback = null;
                tmp.onAdLoaded(new AdResult(true));
            }
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // The SDK error code is mapped through parseErrorCode before it reaches the caller.
            notifyFail(InterstitialAdManager.this,AdSdkChecker.parseErrorCode(adError.getCode()),adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            // Each impression is forwarded to AdManager, which sends it only when a tracker is
            // set.
            AdManager.getInstance().reportShow(entity);
        }
    };

    /**
     * Static helper used by inner listeners and by the catch in showAd; a second failure after the
     * callback was consumed is ignored.
     */
    public static void notifyFail(InterstitialAdManager manager,int code,String errorMsg){
        if(manager.callback != null){
            AdCallback tmp = manager.callback;
            manager.callback = null;
            tmp.onAdError(code,errorMsg);
        }
    }

    public static InterstitialAdManager getInstance(){
        if(instance == null){
            synchronized (InterstitialAdManager.class){
                if(instance == null){
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same one-shot hand-off as notifyFail, but for the load listener.
     */
    public final void reportFail(int code,String errorMsg){
        if(listener != null){
            AdLoadListener tmp = listener;
            listener = null;
            tmp.onFail(code,errorMsg);
        }
    }

    /**
     * The listener is stored before validation so that the early failures for a null activity or
     * an empty id still reach it.
     */
    public void loadAd(Activity activity, String placementId, AdLoadListener listener){
        this.listener = listener;
        if(activity == null){
            reportFail(0,"context avail");
            return;
        }
        if(TextUtils.isEmpty(placementId)){
            reportFail(0,"id avail");
            return;
        }
        // The status comes from the SDK's cache for this placement. If a load is already running,
        // nothing happens here and the listener stays stored, where the earlier init's load
        // callback, which reads this field, can pick it up.
        ATAdStatusInfo atAdStatusInfo = ATInterstitialAutoAd.checkAdStatus(placementId);
        boolean isReady = atAdStatusInfo.isReady();
        boolean isLoading = atAdStatusInfo.isLoading();
        AdLogger.info("cacheInsert-->isReady:" + isReady + ",isLoading:" + isLoading);
        if(isReady){
            if(this.listener != null){
                AdLoadListener tmp = this.listener;
                this.listener = null;
                // Interstitials have no NativeAd object, so readiness is passed as
                // onAdReady(null).
                tmp.onAdReady(null);
            }
        }else if(isLoading){

        }else{
            // Starts auto loading for this placement only. The callbacks read the listener field
            // at the time they fire, not the listener passed in.
            ATInterstitialAutoAd.init(activity, new String[]{placementId}, new ATInterstitialAutoLoadListener() {
                @Override
                public void onInterstitialAutoLoaded(String id) {
                    AdLogger.info("initInsert-->onLoaded:");
                    if(InterstitialAdManager.this.listener != null){
                        AdLoadListener tmp = InterstitialAdManager.this.listener;
                        InterstitialAdManager.this.listener = null;
                        tmp.onAdReady(null);
                    }
                }

                @Override
                public void onInterstitialAutoLoadFail(String id, AdError error) {
                    AdLogger.error("initInsert-->onFail,code:"+AdSdkChecker.parseErrorCode(error.getCode())+",message:"+error.getFullErrorInfo());
                    int code = AdSdkChecker.parseErrorCode(error.getCode());
                    String message = error.getFullErrorInfo();
                    if(InterstitialAdManager.this.listener != null){
                        AdLoadListener tmp = InterstitialAdManager.this.listener;
                        InterstitialAdManager.this.listener = null;
                        tmp.onFail(code,message);
                    }
                }
            });
        }

    }

    /**
     * Replaces any pending show callback with the new one. While a load is in progress nothing is
     * shown and the callback waits for a later close or error.
     */
    public void showAd(Activity activity, String placementId, AdCallback callback){
        this.callback = callback;
        ATAdStatusInfo atAdStatusInfo = ATInterstitialAutoAd.checkAdStatus(placementId);
        boolean isReady = atAdStatusInfo.isReady();
        boolean isLoading = atAdStatusInfo.isLoading();
        AdLogger.info("showInsert-->isReady:" + isReady + ",isLoading:" + isLoading);
        if(isReady){
            AdLogger.info("showInsert-->isReady:");
            // The shared eventListener finishes the stored callback when the ad closes or errors.
            ATInterstitialAutoAd.show(activity, placementId, eventListener);
        }else if(isLoading){
            AdLogger.info("showInsert-->isLoading:");
        }else{
            // Not ready and not loading: load first, then show in onAdReady. A load failure is
            // turned into a show error.
            loadAd(activity, placementId, new AdLoadListener() {
                @Override
                public void onAdReady(NativeAd ad) {
                    AdLogger.info("showInsert-->onLoaded:");
                    try {
                        ATInterstitialAutoAd.show(activity, placementId, eventListener);

                    } catch (Throwable e) {
                        e.printStackTrace();
                        // An exception thrown while showing is reported as code 0 with the
                        // exception message.
                        notifyFail(InterstitialAdManager.this,0,e.getMessage());
                    }
                }

                @Override
                public void onLoaded() {

                }

                @Override
                public void onFail(int code, String errorMsg) {
                    AdLogger.error("showInsert-->onFail,code:"+code+",message:"+errorMsg);
                    notifyFail(InterstitialAdManager.this,code,errorMsg);
                }
            });
        }
    }
}
