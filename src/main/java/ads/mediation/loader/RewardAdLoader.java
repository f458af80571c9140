/*
 * Singleton that loads a rewarded video through the mediation SDK and shows it for a screen
 * registered as rewardCallback. loadAd keeps the ad in rewardAd and reports readiness through the
 * inherited one-shot LoadCallback; showAd then plays the held ad. One shared listener, attached to
 * each new ad, records the reward with its eCPM data when the reward is verified and finishes the
 * screen on close. The tracker extras chosen when the slot is built are kept in customData and
 * passed along with the reward.
 */
package ads.mediation.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.belmetor.platform.view.RewardAdActivity;

import java.util.Map;

import ads.mediation.AdExtrasProvider;
import ads.mediation.AdPlatform;
import ads.mediation.util.AdLogger;
import app.ad.manager.AdManager;
import ads.mediation.callback.RewardCallback;

public class RewardAdLoader extends CallbackHolder {

    /**
     * The screen waiting on the current reward; the error and show paths cast it to
     * RewardAdActivity.
     */
    public RewardCallback rewardCallback;
    public static volatile RewardAdLoader instance;
    /**
     * Shared by every ad this loader creates; it reads rewardAd and customData when each event
     * arrives, so it acts on the ad currently held.
     */
    public GMRewardedAdListener listener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            AdLogger.debug();
        }

        @Override
        public void onRewardedAdShowFail(@NonNull AdError adError) {
            AdLogger.debug(adError);
            if (rewardCallback != null) {
                ((RewardAdActivity) rewardCallback).showError(adError.code, adError.message);
            }
        }

        @Override
        public void onRewardClick() {
            AdLogger.debug();
        }

        @Override
        public void onRewardedAdClosed() {
            AdLogger.debug();
            // Close clears both callbacks before finishing, so later events for this ad reach no
            // screen.
            if (rewardCallback != null) {
                RewardCallback cache = rewardCallback;
                rewardCallback = null;
                callback = null;
                cache.finish();
            }
        }

        @Override
        public void onVideoComplete() {
            AdLogger.debug();
        }

        @Override
        public void onVideoError() {
            AdLogger.debug();
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            AdLogger.debug();
            // eCPM info comes from the currently held ad; if no ad is held or it has no info, no
            // reward is recorded.
            GMAdEcpmInfo info = rewardAd != null ? rewardAd.getShowEcpm() : null;
            if (rewardCallback != null && info != null) {
                // getPreEcpm is parsed as a double, e.g. "12.5" gives 12.5; a non-numeric string
                // throws NumberFormatException here.
                rewardCallback.recordReward(info.getRequestId(), Double.parseDouble(info.getPreEcpm()), null,
                        info.getAdNetworkPlatformId(), customData != null ? customData.get("gromoreExtra") : null);
            }
        }

        @Override
        public void onSkippedVideo() {
            AdLogger.debug();
        }
    };
    public GMRewardAd rewardAd;
    public Map<String, String> customData;

    /**
     * Fetches the tracker's extras for this platform, keeps them in customData for the reward
     * record, and builds a muted slot whose reward name is the slot id.
     */
    public final GMAdSlotRewardVideo buildRewardSlot(String slotId) {
        Map<String, String> extras = null;
        AdExtrasProvider tracker = AdManager.getInstance().tracker;
        if (tracker != null) {
            extras = tracker.getExtras(AdPlatform.GroMore);
        }
        customData = extras;
        return new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(extras)
                .setRewardName(slotId)  //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(AdManager.getInstance().getUid())//用户id,必传参数
                .setUseSurfaceView(false)
                .setOrientation(1) //期望视频的播放方向
                .setBidNotify(true)
                .build();
    }

    /**
     * Reports through the one-shot callback: an error for bad arguments, ready at once for a held
     * ready ad, or ready after a new ad is cached.
     */
    public void loadAd(Activity activity, String slotId, LoadCallback callback) {
        this.callback = callback;
        if (activity == null) {
            notifyError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            notifyError(0, "id avail");
            return;
        }
        if (rewardAd != null && rewardAd.isReady()) {
            GMRewardAd ad = rewardAd;
            if (this.callback != null) {
                LoadCallback cache = this.callback;
                this.callback = null;
                cache.onRewardReady(ad);
            }
            return;
        }

        rewardAd = new GMRewardAd(activity, slotId);
        final GMRewardAd loading = rewardAd;
        // The shared listener is attached before loading so that this ad's show and reward events
        // reach it.
        rewardAd.setRewardAdListener(listener);
        // Events of an ad that a later load has replaced are not reported.
        rewardAd.loadAd(buildRewardSlot(slotId), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                AdLogger.debug();
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.debug();
                if (rewardAd == loading) {
                    GMRewardAd ad = rewardAd;
                    if (RewardAdLoader.this.callback != null) {
                        LoadCallback cache = RewardAdLoader.this.callback;
                        RewardAdLoader.this.callback = null;
                        cache.onRewardReady(ad);
                    }
                }
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                AdLogger.debug(adError);
                // rewardAd is not cleared on this path, unlike the interstitial loader's failure
                // handling.
                if (rewardAd == loading) notifyError(adError.code, adError.message);
            }
        });
    }

    public void showAd(Activity activity, String slotId) {
        // The activity must be non-null; a finishing activity or a missing ad ends the show with
        // an error, but only when a screen is registered.
        if (activity.isFinishing() || rewardAd == null) {
            if (rewardCallback != null) {
                RewardCallback cache = rewardCallback;
                rewardCallback = null;
                callback = null;
                // All state is reset so the next attempt loads from scratch.
                rewardAd = null;
                ((RewardAdActivity) cache).showError(0, "ad is empty");
            }
        } else {
            // isReady is not checked here; outcomes arrive through the shared listener.
            rewardAd.showRewardAd(activity);
        }

    }

    /**
     * Double-checked lazy creation over the volatile instance.
     */
    public static RewardAdLoader getInstance() {
        if (instance == null) {
            synchronized (RewardAdLoader.class) {
                if (instance == null) {
                    instance = new RewardAdLoader();
                }
            }
        }
        return instance;
    }

}
