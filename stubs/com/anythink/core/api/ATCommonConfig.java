// Stand-in for TopOn's ATCommonConfig (ad service, not served).
package com.anythink.core.api;

public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}
