// Stand-in for GroMore's GMAdOptionUtil (ad service, not served): default network options.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.AdmobNativeAdOptions;

public class GMAdOptionUtil {
    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() { return new GMAdSlotBaiduOption.Builder(); }

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() { return new GMAdSlotGDTOption.Builder(); }

    public static AdmobNativeAdOptions getAdmobNativeAdOptions() { return new AdmobNativeAdOptions(); }
}
