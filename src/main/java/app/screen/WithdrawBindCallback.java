/*
 * Middle step of the withdraw-side binding. After a WxAuthHelper login succeeds, the received
 * String is sent to WechatApi.bindWechat with type "2", and WithdrawDoneCallback handles the bind
 * result; a failed login only shows its message.
 */
package app.screen;

import android.widget.Toast;

import app.ads.ApiCallback;
import app.net.callback.WechatApi;
import app.common.HttpUtils;

import com.elvalia.industrializations.view.WithdrawActivity;

public class WithdrawBindCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawBindCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String code = (String) object;
        WechatApi.bindWechat(code, activity.getContext(), "2", new WithdrawDoneCallback(activity));
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }
}
