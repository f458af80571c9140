/*
 * Reacts to a rewarded ad played from the coin dialog. Once the ad reports a reward, it checks
 * device risk, then after one second builds a coin claim from the ad's details and sends it
 * through ApiService.receiveCoin, with the reply going to a CoinRewardCallback. playedFlag is a
 * one-element array shared with the caller; it is set when the ad is shown and read when the claim
 * is built. When the ad closes, it reports the close and caches an express ad for the next time.
 */
package app.quiz.answer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import ads.mediation.AdSdkBridge;
import app.ads.manager.CoinRewardCallback;
import app.ads.manager.CoinRewardManager;
import app.ads.manager.ConfigManager;
import app.ads.manager.GoldReceiveRequest;
import app.ads.manager.RewardDialogCallback;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.RiskDetector;
import app.ui.ApiService;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;

import com.alderio.pediatrics.act.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励广告回调
 */
public class AdRewardCallback extends AdCallback {
    public final boolean[] playedFlag;
    public final CoinRewardDialog dialog;
    public final long startTime;
    public final long touchTime;
    public final boolean securityFiltered;

    public AdRewardCallback(CoinRewardDialog dialog, long startTime, long touchTime, boolean securityFiltered,
                            boolean[] flag) {
        this.dialog = dialog;
        this.startTime = startTime;
        this.touchTime = touchTime;
        this.securityFiltered = securityFiltered;
        this.playedFlag = flag;
    }

    @Override
    public void onAdShown() {
        playedFlag[0] = true;
    }

    @Override
    public void onAdLoaded(AdResult result) {
        if (result.isReward) {
            Pair<Boolean, String> pair = RiskDetector.getRiskState();
            // A flagged device gets the risk message plus the detector's reason, and no claim is
            // sent.
            if (pair.first) {
                HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getRisk() + pair.second, Toast.LENGTH_SHORT);
                return;
            }
            // No claim is sent without a dialog callback, since that callback is the only route to
            // the manager.
            if (null == dialog.callback) return;
            dialog.updateReceiveText(1);
            // The one-second delay runs on the dialog's handler. getHandler clears that handler's
            // earlier work first, so only the latest claim is queued, and dismissing the dialog
            // drops it.
            dialog.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int textId = CoinRewardDialog.defaultCount;
                    // Whole seconds since startTime, truncated; for example, 12,900 ms gives 12.
                    long elapsed = System.currentTimeMillis() - startTime;
                    int time = 0;
                    try {
                        time = (int) (elapsed / 1000);
                    } catch (Throwable throwable) {

                    }
                    CoinRewardDialog.DialogCallback callback = dialog.callback;
                    AdResult adResult = result;
                    String showId = adResult.showId;
                    String code = null;
                    String extra = adResult.customExtra;
                    // The ad's custom extra may carry a JSON object with a code field. If the
                    // extra is empty, is not JSON, or lacks code, code stays null and an empty
                    // string is sent.
                    if (!TextUtils.isEmpty(extra)) {
                        try {
                            JSONObject object = new JSONObject(extra);
                            code = object.getString("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    double cpm = adResult.cpm;
                    int firmId = adResult.firmId;
                    AdPlatform platform = adResult.platform;
                    // ad_type maps the winning network's firm id to the server's code. TopOn firms
                    // 15, 28 and 8 and GroMore firms 1, 7 and 3 give 1, 5 and 3 in that order; any
                    // other firm or platform sends 0.
                    String ad_type = "0";
                    if (AdPlatform.TopOn == platform) {
                        if (15 == firmId) {
                            ad_type = String.valueOf(1);
                        } else if (28 == firmId) {
                            ad_type = String.valueOf(5);
                        } else if (8 == firmId) {
                            ad_type = String.valueOf(3);
                        }
                    } else if (AdPlatform.GroMore == platform) {
                        if (1 == firmId) {
                            ad_type = String.valueOf(1);
                        } else if (7 == firmId) {
                            ad_type = String.valueOf(5);
                        } else if (3 == firmId) {
                            ad_type = String.valueOf(3);
                        }

                    }
                    // Source is 9 for GroMore and 8 for every other platform, TopOn included.
                    String adSource = AdPlatform.GroMore == result.platform ? "9" : "8";
                    boolean watched = playedFlag[0];
                    RewardDialogCallback owner = (RewardDialogCallback) callback;
                    owner.controller.dialog.updateReceiveText(1);
                    CoinRewardManager manager = owner.controller;
                    Activity activity = manager.activity;
                    int rewardIndex = manager.rewardIndex;
                    String cpmStr = "" + cpm;
                    String adSlotStr = owner.controller.adSlot;
                    CoinRewardCallback rewardCallback = new CoinRewardCallback(owner);
                    // Null or empty values are sent as empty strings, and booleans as "1" or "0".
                    // The call runs on an IO thread and is observed on the main thread, which the
                    // dialog updates in the callback need.
                    Observable res = HttpUtils.buildRetrofit().create(ApiService.class).
                        receiveCoin(
                            TextUtils.isEmpty(showId) ? "" : showId,
                            TextUtils.isEmpty(code) ? "" : code,
                            "" + rewardIndex,
                            cpmStr,
                            adSource,
                            ad_type,
                            "" + time,
                            "" + touchTime,
                            securityFiltered ? "1" : "0",
                            TextUtils.isEmpty(adSlotStr) ? "" : adSlotStr,
                            watched ? "1" : "0"
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    res.subscribe(new GoldReceiveRequest(App.instance.getApplicationContext(),
                        AppHelper.getStringConfig().getCoin_reward(), activity, rewardCallback));
                }
            }, 1000);
        } else {
            // A result without a reward only shows the play-error message.
            HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getCoin_error_play(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAdClosed() {
        HttpUtils.onRewardAdClosed();
        Context context = dialog.getContext();
        String streamCode = ConfigManager.getInstance().getStreamCode();
        AdSdkBridge.cacheExpress(context, streamCode, AdPlatform.TopOn);
    }
}
