package app.quiz.answer;

import ads.mediation.AdCallback;
import ads.mediation.AdResult;

import com.alderio.pediatrics.huiyi.view.SplashActivity;

/**
 * The splash ad step of SplashActivity: done when the ad is dismissed, fails or has no fill.
 */
public class SplashAdListener extends AdCallback {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdResult result) {
        // A loaded ad also counts as done, so the splash moves on whether the ad loads or fails.
        done();
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        done();
    }

    /**
     * The splash step is marked done before navigating on.
     */
    void done() {
        activity.splashShown = true;
        activity.navigateToNext();
    }
}
