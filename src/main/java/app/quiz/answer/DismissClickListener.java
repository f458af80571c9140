package app.quiz.answer;

import android.content.DialogInterface;

import com.alderio.pediatrics.huiyi.view.SplashActivity;

/**
 * Retry button of the splash error dialog: it dismisses the dialog, whose dismiss listener retries.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity is not stored; the dialog's own dismiss listener does the retry.
     */
    public DismissClickListener(SplashActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
