/*
 * Handles the result of sending feedback from FeedbackEditActivity. On success it shows the
 * configured confirmation toast and closes the screen; on failure it shows the server message and
 * leaves the screen open for another try.
 */
package app.screen;

import android.widget.Toast;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.device.AppHelper;

import com.elvalia.industrializations.view.FeedbackEditActivity;

public class FeedbackCallback implements ApiCallback {
    public final FeedbackEditActivity activity;

    public FeedbackCallback(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getFeed_tips2(), Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }
}
