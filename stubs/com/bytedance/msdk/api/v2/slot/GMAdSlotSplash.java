// Stand-in for GroMore's GMAdSlotSplash (ad service, not served).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotSplash extends GMAdSlot {
    GMAdSlotSplash(Map<String, Object> settings) { super(settings); }

    public static class Builder extends GMAdSlot.Builder<Builder> {
        public Builder setImageAdSize(int width, int height) { return set("width", width).set("height", height); }

        public Builder setTimeOut(int seconds) { return set("timeOut", seconds); }

        public Builder setSplashButtonType(int type) { return set("buttonType", type); }

        public Builder setDownloadType(int type) { return set("downloadType", type); }

        public Builder setForceLoadBottom(boolean force) { return set("forceLoadBottom", force); }

        public Builder setBidNotify(boolean notify) { return set("bidNotify", notify); }

        public Builder setSplashShakeButton(boolean shake) { return set("shakeButton", shake); }

        public GMAdSlotSplash build() { return new GMAdSlotSplash(settings); }
    }
}
