// Stand-in for TopOn's ATSDK (ad service, not served): keeps the SDK settings and network filters.
package com.anythink.core.api;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ATSDK {
    // the ad networks (firm ids) this stand-in fills from, in order of preference
    private static final int[] FIRMS = {15, 28, 8};
    private static final Map<String, List<String>> firmFilters = new HashMap<>();
    private static String[] filterPlacements;
    private static IATAdFilter adFilter;
    static String appId, appKey, channel;
    static boolean networkLogDebug, adLogoVisible;

    public static void setNetworkLogDebug(boolean debug) { networkLogDebug = debug; }

    public static void setAdLogoVisible(boolean visible) { adLogoVisible = visible; }

    /**
     * Only stores the ids here; the TopOn SDK also starts initialising with them.
     */
    public static void init(Context context, String id, String key) { appId = id; appKey = key; }

    public static void setChannel(String name) { channel = name; }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) { firmFilters.put(placementId, firmIds); }

    /** placementIds null: the filter applies to every placement. */
    public static void setATAdFilter(String[] placementIds, IATAdFilter filter) { filterPlacements = placementIds; adFilter = filter; }

    /** Stand-in only: the first network not filtered out for placementId, 0 when all are. */
    public static int pickFirm(String placementId) {
        List<String> off = firmFilters.get(placementId);
        boolean filtered = adFilter != null && (filterPlacements == null || Arrays.asList(filterPlacements).contains(placementId));
        for (int firm : FIRMS) {
            if (off != null && off.contains(String.valueOf(firm))) continue;
            if (filtered && adFilter.isAdFilter(new ATAdInfo(placementId, firm, null), null)) continue;
            return firm;
        }
        return 0;
    }
}
