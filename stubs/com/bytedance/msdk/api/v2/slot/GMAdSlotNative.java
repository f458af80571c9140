// Stand-in for GroMore's GMAdSlotNative (ad service, not served).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.AdmobNativeAdOptions;

import java.util.Map;

public class GMAdSlotNative extends GMAdSlot {
    GMAdSlotNative(Map<String, Object> settings) { super(settings); }

    public static class Builder extends GMAdSlot.Builder<Builder> {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return set("baidu", option); }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return set("gdt", option); }

        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) { return set("admob", options); }

        public Builder setImageAdSize(int width, int height) { return set("width", width).set("height", height); }

        public Builder setAdCount(int count) { return set("adCount", count); }

        public Builder setBidNotify(boolean notify) { return set("bidNotify", notify); }

        public GMAdSlotNative build() { return new GMAdSlotNative(settings); }
    }
}
