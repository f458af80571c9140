// Stand-in for GroMore's GMAdSlotRewardVideo (ad service, not served).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo extends GMAdSlot {
    GMAdSlotRewardVideo(Map<String, Object> settings) { super(settings); }

    public static class Builder extends GMAdSlot.Builder<Builder> {
        public Builder setMuted(boolean muted) { return set("muted", muted); }

        public Builder setVolume(float volume) { return set("volume", volume); }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return set("gdt", option); }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return set("baidu", option); }

        public Builder setCustomData(Map<String, String> data) { return set("customData", data); }

        public Builder setRewardName(String name) { return set("rewardName", name); }

        public Builder setRewardAmount(int amount) { return set("rewardAmount", amount); }

        public Builder setUserID(String userId) { return set("userId", userId); }

        public Builder setUseSurfaceView(boolean use) { return set("surfaceView", use); }

        public Builder setOrientation(int orientation) { return set("orientation", orientation); }

        public Builder setBidNotify(boolean notify) { return set("bidNotify", notify); }

        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(settings); }
    }
}
