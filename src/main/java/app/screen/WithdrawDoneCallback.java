/*
 * Final step of the withdraw-side binding: a successful bind shows the configured success toast
 * and calls reload() on WithdrawActivity, while a failure shows the server message without
 * reloading.
 */
package app.screen;

import android.widget.Toast;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.device.AppHelper;

import com.elvalia.industrializations.view.WithdrawActivity;

public class WithdrawDoneCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawDoneCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWx_tips2(), Toast.LENGTH_SHORT);
        activity.reload();
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }
}
