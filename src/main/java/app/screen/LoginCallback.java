/*
 * First step of login binding: the String received on success is passed to WechatApi.bindWechat
 * with type "1", and WxBindCallback then handles the bind result for the same LoginActivity.
 */
package app.screen;

import android.widget.Toast;

import app.ads.ApiCallback;
import app.net.callback.WechatApi;
import app.common.HttpUtils;

import com.elvalia.industrializations.view.LoginActivity;

public class LoginCallback implements ApiCallback {
    public final LoginActivity activity;
    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object) {
        // The success payload must be a String; any other type fails the cast.
        String code = (String) object;

        WechatApi.bindWechat(code, activity.getContext(), "1", new WxBindCallback(activity));
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure only shows the message, and the login screen stays open.
        HttpUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }
}
