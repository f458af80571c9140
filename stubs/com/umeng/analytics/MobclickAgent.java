// Stand-in for Umeng's MobclickAgent: Umeng's SDK (com.umeng.umsdk:common) is not served on Maven
// Central, the one registry reachable here. It records the page mode and the page on screen; it
// sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    static PageMode pageMode;
    static String resumedPage;

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }

    public static void onResume(Context context) { resumedPage = context.getClass().getName(); }

    public static void onPause(Context context) { resumedPage = null; }
}
