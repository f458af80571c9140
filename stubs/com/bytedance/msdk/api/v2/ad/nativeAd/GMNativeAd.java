// Stand-in for GroMore's GMNativeAd (ad service, not served): one filled native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAd {
}
