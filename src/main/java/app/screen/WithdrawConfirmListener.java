/*
 * Starts the withdraw-side binding chain when its dialog closes with a positive code, logging in
 * through WxAuthHelper with the activity's appId and appSecret; a code of zero or below does
 * nothing.
 */
package app.screen;

import app.ui.BaseDialog;
import app.net.callback.WxAuthHelper;

import com.elvalia.industrializations.view.WithdrawActivity;

public class WithdrawConfirmListener implements BaseDialog.OnDismissListener {
    public final WithdrawActivity activity;

    public WithdrawConfirmListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int which) {
        if (which > 0) {
            // 请求微信授权
            WxAuthHelper.getInstance().login(activity.appId, activity.appSecret, new WithdrawBindCallback(activity));
        }
    }
}
