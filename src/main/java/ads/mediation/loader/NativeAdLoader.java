/*
 * Singleton that requests one native ad through the mediation SDK for a given context and slot,
 * then passes the returned list to the pending LoadCallback. The callback is one-shot and comes
 * from CallbackHolder: success clears it before onNativeReady, and failure goes through
 * notifyError, which clears it the same way. No ad is kept between calls, so each call starts a
 * new request.
 */
package ads.mediation.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ads.mediation.util.AdLogger;

/**
 * Loads one native ad and hands it back to the callback.
 */
public class NativeAdLoader extends CallbackHolder {
    /**
     * Created lazily by getInstance under double-checked locking.
     */
    public static volatile NativeAdLoader instance;

    public void loadAd(Context context, String slotId, LoadCallback callback) {
        // A second call before the first finishes replaces this callback, so the earlier request's
        // result reaches the newer caller.
        this.callback = callback;

        if (context == null) {
            notifyError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            notifyError(0, "id avail");
            return;
        }
        // One SDK request object per call; the slot asks for a single ad whose width, e.g. for a
        // 1080x2340 px screen at density 3.0, is 360 dp.
        final GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, slotId);
        // image width is the shorter screen side in dp
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize((int) (Math.min(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels) / context.getResources().getDisplayMetrics().density), 0)
                .setAdCount(1)
                .setBidNotify(true)
                .build();

        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                AdLogger.debug(list);
                // Delivered once; a second load event after the callback is cleared is dropped.
                if (NativeAdLoader.this.callback != null) {
                    LoadCallback cache = NativeAdLoader.this.callback;
                    NativeAdLoader.this.callback = null;
                    cache.onNativeReady(list);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                AdLogger.debug(adError);
                notifyError(adError.code, adError.message);
            }
        });
    }

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }


}
