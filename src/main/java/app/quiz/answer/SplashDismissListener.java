package app.quiz.answer;

import android.content.DialogInterface;

import com.alderio.pediatrics.huiyi.view.SplashActivity;

/**
 * Runs the failed splash step again: stage 0 the app config, any other stage the login.
 */
public class SplashDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    /**
     * The step that failed, compared with SplashActivity.INIT_STAGE on dismiss.
     */
    public final int stage;

    public SplashDismissListener(SplashActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (stage == SplashActivity.INIT_STAGE) {
            activity.loadAppConfig();
        } else {
            activity.verifyLoginState();
        }
    }
}
