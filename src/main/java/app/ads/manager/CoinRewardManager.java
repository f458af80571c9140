/*
 * Holds the state of one coin claim: the activity, claim dialog, reward key, ad slot, reward index
 * and a pending dismiss callback. The reward callbacks and the dismiss listener read and clear
 * this state. It also shows a TopOn interstitial after a delay once the claim ends.
 */
package app.ads.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import ads.mediation.AdSdkBridge;
import app.device.AppHelper;
import app.device.RiskDetector;
import app.quiz.answer.CoinRewardDialog;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;

/**
 * 领取金币
 */
public class CoinRewardManager {
    public Activity activity;
    public CoinRewardDialog dialog;
    public boolean adEnabled;
    public String rewardKey;
    public String adSlot;
    public DismissCallback pendingDismiss;
    /**
     * Stays -1 until a claim index is assigned, and is sent to the server as the claim's index.
     */
    public int rewardIndex = -1;

    //显示插屏
    public final void showAdDelayed(long delay) {
        // Skipped when ads are off, when the risk check flags the device, or when the activity is
        // gone or finishing. The activity is checked again on load because it may finish during
        // the delay.
        if (!adEnabled) return;
        Pair<Boolean, String> pair = RiskDetector.getRiskState();
        if (pair.first) return;
        if (null == activity || activity.isFinishing()) return;
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity context = AppHelper.getActivity(activity);
                String insertCode = ConfigManager.getInstance().getInsertCode();
                AdSdkBridge.insertAd(context,
                    insertCode, AdPlatform.TopOn, new AdCallback() {

                        @Override
                        public void onAdLoaded(AdResult result) {
                            if (null != activity && !activity.isFinishing()) {
                                AdSdkHelper.showInterstitial(activity, false);
                            }
                        }
                    });
            }
        }, delay);
    }

    public interface DismissCallback {

    }
}
