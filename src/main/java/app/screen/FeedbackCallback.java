package app.screen;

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
        HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getFeed_tips2(), 0);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToastWithDuration(message, 0);
    }
}
