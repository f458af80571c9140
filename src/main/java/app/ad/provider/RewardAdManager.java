/*
 * Loads and plays auto-loading rewarded videos through the mediation SDK as a singleton. loadAd
 * validates its input, stores the placement id, attaches local extras and then reports ready,
 * waits, or starts an auto load. Load outcomes go once to the stored AdLoadListener. Playback
 * events from eventListener go to the RewardCallback in rewardActivity, which must be set before
 * playback. Load results, play starts and play failures are also logged through AdManager, using
 * the stored placementId.
 */
package app.ad.provider;

import android.app.Activity;
import android.text.TextUtils;

import ads.mediation.AdPlatform;
import app.ad.manager.AdManager;
import ads.mediation.callback.RewardCallback;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

import java.util.HashMap;
import java.util.Map;

public class RewardAdManager {

    public static volatile RewardAdManager instance;

    public AdLoadListener listener;
    /**
     * Receives playback events. Play failure and close clear it before calling, so each of those
     * ends it once.
     */
    public RewardCallback rewardActivity;

    /**
     * Last loaded placement, reused by the play-start and play-failure logs, which get no id from
     * the SDK.
     */
    public String placementId;

    /**
     * One-shot failure hand-off: the listener is cleared before it is called.
     */
    public final void notifyFail(int code, String errorMsg) {
        if (listener != null) {
            AdLoadListener tmp = listener;
            listener = null;
            tmp.onFail(code, errorMsg);
        }
    }


    /**
     * The listener is stored before validation so that the early failures for a null activity or
     * an empty id still reach it.
     */
    public void loadAd(Activity activity, String placementId, AdLoadListener listener) {
        this.listener = listener;
        if (activity == null) {
            notifyFail(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            notifyFail(0, "id avail");
            return;
        }
        // Stored only after validation, so a rejected call leaves the previous placement id in
        // place.
        this.placementId = placementId;
        // Extras are attached before the status check, so even an already cached ad carries the
        // current user id.
        prepareExtras(placementId);
        ATAdStatusInfo atAdStatusInfo = ATRewardVideoAutoAd.checkAdStatus(placementId);
        boolean isReady = atAdStatusInfo.isReady();
        boolean isLoading = atAdStatusInfo.isLoading();
        // A ready ad is signalled with onLoaded, not onAdReady, for rewarded videos.
        if (isReady) {
            if (this.listener != null) {
                AdLoadListener tmp = this.listener;
                this.listener = null;
                tmp.onLoaded();
            }
        } else if (isLoading) {
        } else {
            // When a load is already running the listener stays stored, and a load callback
            // registered earlier, which reads this field, can still consume it.
            ATRewardVideoAutoAd.init(activity, new String[]{placementId}, new ATRewardVideoAutoLoadListener() {
                @Override
                public void onRewardVideoAutoLoaded(String id) {
                    // Extras are attached again on load, because the uid or tracker extras may
                    // only have become available by then.
                    prepareExtras(id);
                    // Load success is logged with status 1 and load failure below with status 2,
                    // each with position 0.
                    AdManager.getInstance().reportAdLog(id, 0, AdPlatform.TopOn, 1, 0, null);
                    if (RewardAdManager.this.listener != null) {
                        AdLoadListener tmp = RewardAdManager.this.listener;
                        RewardAdManager.this.listener = null;
                        tmp.onLoaded();
                    }
                }

                @Override
                public void onRewardVideoAutoLoadFail(final String id, final AdError error) {
                    AdManager.getInstance().reportAdLog(id, 0, AdPlatform.TopOn, 2, AdSdkChecker.parseErrorCode(error.getCode()), error.getFullErrorInfo());
                    notifyFail(AdSdkChecker.parseErrorCode(error.getCode()), error.getFullErrorInfo());
                }

                @Override
                public void finalize() throws Throwable {
                    super.finalize();
                }
            });
        }
    }

    /**
     * Builds extras fresh on each call: "user_id" only when a uid exists, then every tracker extra
     * for this platform, which can overwrite "user_id".
     */
    public final void prepareExtras(String id) {
        Map<String, Object> localExtra = new HashMap<>();
        if(!TextUtils.isEmpty(AdManager.getInstance().getUid())){
            localExtra.put("user_id",AdManager.getInstance().getUid());
        }

        if (AdManager.getInstance().tracker != null) {
            // An empty map from the tracker adds nothing.
            Map<String, String> extras = AdManager.getInstance().tracker.getExtras(AdPlatform.TopOn);
            if (extras.size() > 0) {
                localExtra.putAll(extras);
            }
        }
        ATRewardVideoAutoAd.setLocalExtra(id, localExtra);
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared playback listener. Only the failure and close events release rewardActivity; reward,
     * start and click leave it in place.
     */
    public ATRewardVideoAutoEventListener eventListener = new ATRewardVideoAutoEventListener() {
        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // The reward is recorded with the show id, eCPM, its precision and the network firm
            // id. Any exception, such as a non-String custom data value, is only printed.
            if (rewardActivity != null) {
                double realPrice;
                String precision;
                int outerAdnId;
                String gmExtra = null;
                try {
                    realPrice = atAdInfo.getEcpm();
                    precision = atAdInfo.getEcpmPrecision();
                    outerAdnId = atAdInfo.getNetworkFirmId();

                    Map<String, Object> localExtra = atAdInfo.getLocalExtra();
                    if (localExtra != null) {
                        // gmExtra stays null when the ad has no local extras.
                        gmExtra = (String) localExtra.get("user_custom_data");
                        AdLogger.info("onRewardVerify-->gmExtra:" + gmExtra);
                    }
                    rewardActivity.recordReward(atAdInfo.getShowId(), realPrice, precision, outerAdnId, gmExtra);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // Play start is logged with status 3 against the stored placement, then the impression
            // is sent.
            AdManager.getInstance().reportAdLog(placementId, 0, AdPlatform.TopOn, 3, 0, null);
            AdManager.getInstance().reportShow(atAdInfo);
            if (rewardActivity != null) {
                rewardActivity.onVideoStart();
            }

        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            // Play failure is logged with status 4 and the text "video error"; the SDK code
            // reaches the callback only.
            AdManager.getInstance().reportAdLog(placementId, 0, AdPlatform.TopOn, 4, 0, "video error");
            if (rewardActivity != null) {
                RewardCallback tmp = rewardActivity;
                rewardActivity = null;
                tmp.showError(AdSdkChecker.parseErrorCode(adError.getCode()), adError.getFullErrorInfo());
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            if (rewardActivity != null) {
                rewardActivity.onClicked();
            }
        }

        // Closing releases the callback, so a later failure event cannot reach the same caller.
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            if (rewardActivity != null) {
                RewardCallback tmp = rewardActivity;
                rewardActivity = null;
                tmp.finish();
            }
        }

    };


}
