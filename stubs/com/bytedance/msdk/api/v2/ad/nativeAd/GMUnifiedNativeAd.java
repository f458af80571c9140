// Stand-in for GroMore's GMUnifiedNativeAd (ad service, not served): fills as many native ads as the
// slot asks for.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMain;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    /**
     * Always fills all asked; GroMore may fill fewer.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        Integer count = (Integer) slot.settings.get("adCount");
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < (count == null ? 1 : count); i++) ads.add(new GMNativeAd());
        GMMain.post(() -> callback.onAdLoaded(ads));
    }
}
