// Stand-in for TopOn's ATRewardVideoAutoAd (ad service, not served): auto-loaded reward videos that
// play at once; a shown ad is used up and loaded again, as auto ads are.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAds;

import java.util.Map;

public class ATRewardVideoAutoAd {
    private static final AutoAds ads = new AutoAds();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String id : placementIds) {
            ads.init(id, error -> {
                if (error == null) listener.onRewardVideoAutoLoaded(id);
                else listener.onRewardVideoAutoLoadFail(id, error);
            });
        }
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return ads.status(placementId); }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) { ads.setExtra(placementId, extra); }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = ads.take(placementId);
        if (info == null) {
            AutoAds.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad loaded"), null));
            return;
        }
        // No video is played, unlike TopOn, which shows the ad before it reports the end and the
        // reward; the reload is passed last.
        AutoAds.post(() -> listener.onRewardedVideoAdPlayStart(info), () -> listener.onRewardedVideoAdPlayEnd(info),
                () -> listener.onReward(info), () -> listener.onRewardedVideoAdClosed(info), () -> ads.load(placementId));
    }
}
