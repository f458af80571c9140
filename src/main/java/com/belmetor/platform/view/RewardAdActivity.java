/*
 * Loads and plays a rewarded video, choosing the platform from the intent's "platform" extra and
 * the SDKs that are present. TopOn goes through prepareAd and the RewardAdManager singleton, and
 * GroMore goes through RewardAdLoader with this activity as its reward callback; both paths end in
 * showAd. recordReward only stores the reward data. On finish, that data becomes an AdResult for
 * the shared AdManager callback, followed by onAdClosed. Errors go to the same callback and are
 * also shown in the error text.
 */
package com.belmetor.platform.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;
import ads.mediation.callback.RewardCallback;
import ads.mediation.loader.RewardAdLoader;
import ads.mediation.loader.RewardCallbackAdapter;
import app.ad.manager.AdManager;
import app.ad.provider.RewardAdManager;
import app.ad.provider.RewardLoadListener;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.dealers.penalize.maker.R;

public class RewardAdActivity extends Activity implements View.OnClickListener, RewardCallback {
    /**
     * Taken from the "id" extra, and used for both loading and showing.
     */
    public String adId;
    public AdPlatform platform;
    public double cpm;
    /**
     * A nonzero value marks that a reward was recorded; finish uses it as the test for a reward.
     */
    public int firmId;
    public String precision;
    public String customExtra;
    public String showId;
    /**
     * Once this is set, later showAd calls return early, so a second ready signal does not start
     * another show.
     */
    public boolean showRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_reward);
        // onCreate and onNewIntent both go through handleIntent, so a relaunch with new extras
        // starts a new load.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The reward fields are copied and reset before the callback is built, so a second finish
     * reports no leftover reward. The callback then hears the close.
     */
    @Override
    public void finish() {
        super.finish();
        final AdPlatform adPlatform = this.platform;
        final double cpm = this.cpm;
        final int firmId = this.firmId;
        final String precision = this.precision;
        final String customExtra = this.customExtra;
        final String showId = this.showId;
        AdLogger.info("finish-->cpm:" + cpm + ",firmId:" + firmId + ",precision:" + precision + ",customExtra:" + customExtra + ",showId:" + showId);
        this.platform = null;
        this.cpm = 0.0d;
        this.firmId = 0;
        this.precision = null;
        this.customExtra = null;
        this.showId = null;
        // With no recorded reward (firmId 0), the result is left as constructed.
        final AdResult adResult = new AdResult();
        // For example, recordReward("s1", 1.5, "p", 8, null) followed by finish gives isReward
        // true, firmId 8 and cpm 1.5.
        if (firmId != 0) {
            adResult.isReward = true;
            adResult.firmId = firmId;
            adResult.cpm = cpm;
            adResult.platform = adPlatform;
            adResult.precision = precision;
            adResult.customExtra = customExtra;
            adResult.showId = showId;
        }
        AdManager adManager = AdManager.getInstance();
        final AdCallback adSdkListener = adManager.callback;
        if (adSdkListener != null) {
            // The shared callback is cleared before it is called, so it fires once; a second
            // finish finds it null.
            adManager.callback = null;
            adSdkListener.onAdLoaded(adResult);
            adSdkListener.onAdClosed();
        }
    }

    /** The video started playing. */
    public void onVideoStart() {
        // Unlike finish, this reads the callback without clearing it, so the callback still
        // receives the result and the close later.
        AdCallback callback = AdManager.getInstance().callback;
        if (callback != null) {
            callback.onAdShown();
        }
    }

    public void onClicked() {
        AdLogger.info("onClicked-->id:" + adId);
    }

    @Override
    public void onClick(final View view) {
        // The close button is the only view registered here, and finishing reports the outcome.
        finish();
    }

    /**
     * This only stores the values, and nothing is reported until finish. A second call overwrites
     * the first.
     */
    public void recordReward(final String showId, final double cpm, final String precision, final int firmId, final String customExtra) {
        AdLogger.info("onReward-->showId:" + showId + ",cpm:" + cpm + ",precision:" + precision + ",networkFirmId:" + firmId + ",customExtra:" + customExtra);
        this.showId = showId;
        this.cpm = cpm;
        this.precision = precision;
        this.firmId = firmId;
        this.customExtra = customExtra;
    }

    public final void handleIntent(final Intent intent) {
        final AdPlatform groMore = AdPlatform.GroMore;
        // The close listener is registered again on each intent, and the spinner restarts.
        final View close = findViewById(R.id.close);
        close.setOnClickListener(this);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        this.adId = intent.getStringExtra("id");
        // A missing extra reads as 0, which means auto: TopOn first, then GroMore. A value of 1
        // means TopOn only and 2 means GroMore only; any other value, such as 3, reports "unknown
        // platform".
        final int platformCode = intent.getIntExtra("platform", 0);
        AdLogger.info("player-->id:" + this.adId + ",platform:" + platformCode);
        if (platformCode != 0) {
            if (1 != platformCode) {
                if (2 == platformCode) {
                    if (AdSdkChecker.isGroMoreAvailable()) {
                        this.platform = groMore;
                        final RewardAdLoader instance = RewardAdLoader.getInstance();
                        final String adId = this.adId;
                        // The reward callback is set before loadAd so that the loader's results
                        // reach this activity.
                        instance.rewardCallback = this;
                        instance.loadAd(this, adId, new RewardCallbackAdapter(instance));
                    }
                    else {
                        this.showError(0, "not find GroMore sdk");
                    }
                }
                else {
                    this.showError(0, "unknown platform");
                }
            }
            else if (AdSdkChecker.isTopOnAvailable()) {
                this.prepareAd();
            }
            else {
                this.showError(0, "not find topOn sdk");
            }
        }
        else if (AdSdkChecker.isTopOnAvailable()) {
            this.prepareAd();
        }
        else if (AdSdkChecker.isGroMoreAvailable()) {
            this.platform = groMore;
            final RewardAdLoader instance = RewardAdLoader.getInstance();
            final String adId = this.adId;
            instance.rewardCallback = this;
            instance.loadAd(this, adId, new RewardCallbackAdapter(instance));
        }
        else {
            this.showError(0, "unknown platform");
        }
    }

    public final void prepareAd() {
        // Setting the platform here makes showAd take the TopOn branch later.
        this.platform = AdPlatform.TopOn;
        final RewardAdManager instance = RewardAdManager.getInstance();
        final String adId = this.adId;
        // Any pending listener and activity left from an earlier request are cleared before this
        // activity is bound.
        instance.listener = null;
        instance.rewardActivity = null;
        instance.rewardActivity = this;
        // This requires adId to be non-null; a null id makes StringBuilder throw.
        instance.placementId = new StringBuilder(adId).toString();
        final ATAdStatusInfo checkAdStatus = ATRewardVideoAutoAd.checkAdStatus(adId);
        // There are three cases. A ready ad is shown at once; a load already in progress gets the
        // listener attached instead of a second load being started; otherwise a new load begins.
        if (checkAdStatus.isReady()) {
            final RewardCallback rewardActivity = instance.rewardActivity;
            if (rewardActivity != null) {
                ((RewardAdActivity) rewardActivity).showAd();
            }
        }
        else {
            final RewardLoadListener listener = new RewardLoadListener(instance, this);
            if (checkAdStatus.isLoading()) {
                instance.listener = listener;
            }
            else {
                instance.loadAd(this, adId, listener);
            }
        }
    }

    public void showAd() {
        if (this.showRequested) {
            return;
        }
        final AdPlatform platform = this.platform;
        // The platform is null when no load path set it, or after finish has reset it.
        if (platform == null) {
            this.showError(0, "unknown platform");
            return;
        }
        if (AdPlatform.TopOn == platform) {
            this.showRequested = true;
            final RewardAdManager manager = RewardAdManager.getInstance();
            final String adId = this.adId;
            manager.placementId = new StringBuilder(adId).toString();
            // The ad is shown with the manager's event listener, which is stored on the
            // RewardAdManager singleton.
            ATRewardVideoAutoAd.show(this, adId, manager.eventListener);
        }
        else if (AdPlatform.GroMore == platform) {
            this.showRequested = true;
            RewardAdLoader.getInstance().showAd(this, this.adId);
        }
        else {
            this.showError(0, "unknown platform");
        }
    }

    public final void showError(final int code, final String error) {
        // The callback is not cleared here, so a later finish still delivers the close to it.
        final AdCallback callback = AdManager.getInstance().callback;
        if (callback != null) {
            callback.onAdError(code, error);
        }
        ((TextView)findViewById(R.id.error)).setText("code:" + code + ",error:" + error);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }
}
