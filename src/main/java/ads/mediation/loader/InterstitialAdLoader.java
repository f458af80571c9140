/*
 * Process-wide singleton that loads and shows one full-screen interstitial through the mediation
 * SDK. showAd stores a show callback, then either shows the held ad or calls loadAd with an
 * internal LoadCallback that shows the ad once it is cached. The SDK listener set in loadAd sends
 * show, show-failure and close events to showCallback, while the load callback sends cache and
 * failure events to the inherited load callback. Each callback field is cleared before it is
 * invoked, so later events for the same request are dropped.
 */
package ads.mediation.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ads.mediation.AdCallback;
import ads.mediation.AdResult;
import ads.mediation.util.AdLogger;
import app.ad.manager.AdManager;

/**
 * Loads and shows one interstitial ad, kept after loading and reused on later calls until it is
 * shown.
 */
public class InterstitialAdLoader extends CallbackHolder {
    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
     * object.
     */
    public static volatile InterstitialAdLoader instance;
    /**
     * The ad being loaded or held; each new load replaces it, and it is cleared when that same ad
     * closes or fails to load.
     */
    public GMInterstitialFullAd ad;

    /**
     * Reports ready at once if a ready ad is already held; otherwise creates one and reports once it
     * is cached.
     */
    public void loadAd(Activity activity, String slotId, LoadCallback callback) {
        // Stored first so the argument checks below can report through notifyError.
        this.callback = callback;
        if (activity == null) {
            notifyError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            notifyError(0, "id avail");
            return;
        }
        if (ad != null && ad.isReady()) {
            if (this.callback != null) {
                LoadCallback cache = this.callback;
                this.callback = null;
                cache.onInterstitialReady(ad);
            }
            return;
        }
        // A call made while this load is running starts a new one; events of a replaced ad are not
        // reported.
        ad = new GMInterstitialFullAd(activity, slotId);
        // Captured so later events can tell whether the ad field still refers to this request; the
        // close, failure and cached handlers compare against it.
        final GMInterstitialFullAd loading = ad;
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {

                AdLogger.debug();
                // A show event does not clear showCallback, so the later close can still deliver
                // its result.
                if (showCallback != null) {
                    showCallback.onAdShown();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                AdLogger.debug(adError);
                // Reports the show failure once and clears showCallback, so a later close delivers
                // no result for this request.
                notifyShowError(adError.code, adError.message);
            }

            @Override
            public void onInterstitialFullClick() {
                AdLogger.debug();

            }

            // Shown once: the closed ad is dropped, and closing counts as success.
            @Override
            public void onInterstitialFullClosed() {
                AdLogger.debug();
                if (ad == loading) {
                    ad = null;
                }
                if (showCallback != null) {
                    AdCallback cache = showCallback;
                    showCallback = null;
                    // The success result is delivered before onAdClosed, and both go to the same
                    // cached callback.
                    cache.onAdLoaded(new AdResult(true));
                    cache.onAdClosed();
                }
            }

            @Override
            public void onAdOpened() {
                AdLogger.debug();
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                AdLogger.debug();
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.debug();
            }

            @Override
            public void onVideoComplete() {
                AdLogger.debug();

            }

            @Override
            public void onVideoError() {
                AdLogger.debug();
            }
        });

        // All slot settings are fixed except the user id, which is read from AdManager on each
        // load.
        GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID(AdManager.getInstance().getUid())//用户id,必填
                .setRewardName("reward") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1)  //设置横竖屏
                .setBidNotify(true)
                .build();
        ad.loadAd(slot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                AdLogger.debug(adError);
                // A failure of a replaced ad is ignored; for the current one, ad is cleared first
                // so the next call loads again.
                if (ad == loading) {
                    ad = null;
                    notifyError(adError.code, adError.message);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                AdLogger.debug();
            }

            @Override
            public void onInterstitialFullCached() {
                AdLogger.debug(ad == null);
                // Only the current request hands its ad to the waiting callback, which is cleared
                // before the call.
                if (ad == loading) {
                    if (InterstitialAdLoader.this.callback != null) {
                        LoadCallback cache = InterstitialAdLoader.this.callback;
                        InterstitialAdLoader.this.callback = null;
                        cache.onInterstitialReady(ad);
                    }
                }
            }
        });

    }

    public static InterstitialAdLoader getInstance() {
        // The unlocked read skips synchronizing once the instance exists; the locked read stops
        // two threads from both constructing one.
        if (instance == null) {
            synchronized (InterstitialAdLoader.class) {
                if (instance == null) {
                    instance = new InterstitialAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * One-shot callback for the current show request; showAd sets it, and a close, show error or
     * load error clears it.
     */
    public AdCallback showCallback;

    /**
     * Clearing the field before the call means a showAd made from inside onAdError keeps its new
     * callback.
     */
    public final void notifyShowError(int errorCode, String errorMsg) {
        if (showCallback != null) {
            AdCallback cache = showCallback;
            showCallback = null;
            cache.onAdError(errorCode, errorMsg);
        }
    }

    /**
     * Shows the held ad at once if it is ready, or loads one and shows it when ready if the activity
     * is still alive.
     */
    public void showAd(final Activity activity, String slotId, AdCallback callback) {
        // Set before validation so argument errors reach this callback through notifyShowError.
        this.showCallback = callback;
        if (activity == null) {
            notifyShowError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            notifyShowError(0, "id avail");
            return;
        }
        // A held ad that is ready is shown without reloading.
        if (ad != null && ad.isReady()) {
            ad.showAd(activity);
            return;
        }
        // The internal load callback forwards load failures to showCallback and shows the ad once
        // it is cached.
        loadAd(activity, slotId, new LoadCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (showCallback != null) {
                    AdCallback cache = showCallback;
                    showCallback = null;
                    cache.onAdError(errorCode, errorMessage);
                }
            }

            @Override
            public void onInterstitialReady(GMInterstitialFullAd interstitialFullAd) {
                // The held field is shown rather than the argument; if the activity is finishing
                // nothing is shown, and showCallback stays set.
                if (ad != null && activity != null && !activity.isFinishing()) {
                    ad.showAd(activity);
                }
            }
        });


    }
}
