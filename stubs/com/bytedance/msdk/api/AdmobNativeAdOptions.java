// Stand-in for GroMore's AdmobNativeAdOptions (ad service, not served): the stand-in has no AdMob options.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
}
