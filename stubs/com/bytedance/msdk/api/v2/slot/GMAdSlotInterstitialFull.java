// Stand-in for GroMore's GMAdSlotInterstitialFull (ad service, not served).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotInterstitialFull extends GMAdSlot {
    GMAdSlotInterstitialFull(Map<String, Object> settings) { super(settings); }

    public static class Builder extends GMAdSlot.Builder<Builder> {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return set("baidu", option); }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return set("gdt", option); }

        public Builder setImageAdSize(int width, int height) { return set("width", width).set("height", height); }

        public Builder setVolume(float volume) { return set("volume", volume); }

        public Builder setUserID(String userId) { return set("userId", userId); }

        public Builder setRewardName(String name) { return set("rewardName", name); }

        public Builder setRewardAmount(int amount) { return set("rewardAmount", amount); }

        public Builder setOrientation(int orientation) { return set("orientation", orientation); }

        public Builder setBidNotify(boolean notify) { return set("bidNotify", notify); }

        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(settings); }
    }
}
