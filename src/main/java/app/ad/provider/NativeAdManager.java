/*
 * Loads one native ad through the mediation SDK as a singleton and hands it once to the stored
 * AdLoadListener. The ATNative object is created on the first loadAd call with that call's context
 * and placement id and is reused afterward. Each call first checks whether an ad is already cached
 * and only asks the network for one when none is. The networkListener receives async results and
 * resolves the same stored listener.
 */
package app.ad.provider;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import ads.mediation.util.AdSdkChecker;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.belmetor.platform.view.ExpressView;

import java.util.HashMap;
import java.util.Map;

public class NativeAdManager {

    public static volatile NativeAdManager instance;

    /**
     * Pending listener, consumed by the first ad hand-off or failure.
     */
    public AdLoadListener listener;

    /**
     * Created once. Later calls with a different placement id still use the object built for the
     * first one.
     */
    public ATNative nativeAd;

    public static void notifyFail(NativeAdManager manager,int code,String errorMsg){
        if(manager.listener != null){
            AdLoadListener tmp = manager.listener;
            manager.listener = null;
            tmp.onFail(code,errorMsg);
        }
    }

    /**
     * An empty placement id is reported straight to the passed listener and nothing is stored.
     */
    public void loadAd(Context context,String placementId,AdLoadListener listener){
        if(TextUtils.isEmpty(placementId)){
            if (listener != null) {
                ((ExpressView) listener).showError(0,"id avail");
            }
            return;
        }
        this.listener = listener;
        // Local extras are set only when the object is first built. Width is the screen width and
        // both height keys use WRAP_CONTENT.
        if(nativeAd == null){
            nativeAd = new ATNative(context, placementId, networkListener);

            // 原生广告模板尺寸
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", AdSdkChecker.getScreenWidth(context));
            localMap.put("key_height", FrameLayout.LayoutParams.WRAP_CONTENT);
            localMap.put("gdtad_height", FrameLayout.LayoutParams.WRAP_CONTENT);

            nativeAd.setLocalExtra(localMap);
        }

        ATAdStatusInfo atAdStatusInfo = nativeAd.checkAdStatus();
        boolean isReady = atAdStatusInfo.isReady();
        boolean isLoading = atAdStatusInfo.isLoading();
        // Ready status without an ad object, or an unused ad in the idle case, leads either to a
        // direct hand-off or to a new request.
        if(isReady){
            if(NativeAdManager.this.listener != null){
                NativeAd ad = nativeAd.getNativeAd();
                if(ad != null){
                    if(NativeAdManager.this.listener != null) {
                        AdLoadListener tmp = NativeAdManager.this.listener;
                        NativeAdManager.this.listener = null;
                        tmp.onAdReady(ad);
                    }
                }else{
                    // The status said ready but no ad came back, so a new request is made and its
                    // result arrives in networkListener.
                    nativeAd.makeAdRequest();
                }
            }
        }else if(isLoading){

        }else{
            // While a load is running nothing is done, and the stored listener waits for
            // networkListener.
            if(NativeAdManager.this.listener != null){
                NativeAd ad = nativeAd.getNativeAd();
                if(ad != null){
                    if(NativeAdManager.this.listener != null) {
                        AdLoadListener tmp = NativeAdManager.this.listener;
                        NativeAdManager.this.listener = null;
                        tmp.onAdReady(ad);
                    }
                    return;
                }
            }
            // Reached when there is no listener or no cached ad; the result arrives in
            // networkListener.
            nativeAd.makeAdRequest();
        }


    }
    /**
     * Shared network callback created with the ATNative. A success with no listener or no ad
     * object is turned into failure code 0 with message "null".
     */
    public ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
        @Override
        public void onNativeAdLoaded() {
            NativeAd ad =null;
            if(NativeAdManager.this.listener != null && nativeAd != null){
                ad = nativeAd.getNativeAd();
            }
            if(ad != null){
                if(NativeAdManager.this.listener != null) {
                    AdLoadListener tmp = NativeAdManager.this.listener;
                    NativeAdManager.this.listener = null;
                    tmp.onAdReady(ad);
                }
            }else{
                notifyFail(NativeAdManager.this,0,"null");
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            // The SDK code is mapped through parseErrorCode before the listener gets it.
            notifyFail(NativeAdManager.this,AdSdkChecker.parseErrorCode(adError.getCode()) ,adError.getFullErrorInfo());
        }
    };

    public static NativeAdManager getInstance(){
        if(instance == null){
            synchronized (NativeAdManager.class){
                if(instance == null){
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }
}
