// Stand-in for GroMore's GMAdSlotBaiduOption (ad service, not served): the stand-in has no Baidu options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
    }
}
