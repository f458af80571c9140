// Stand-in for GroMore's GMAdSlotGDTOption (ad service, not served): the stand-in has no GDT options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
