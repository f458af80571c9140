/*
 * Handles the login-side bind result. It may show a notice toast and may replace the stored
 * session with the account the server switches to. It then opens MainActivity and closes
 * LoginActivity in every success case, including a null result; only onFailure keeps the user on
 * the login screen.
 */
package app.screen;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads.ApiCallback;
import app.net.callback.UserSession;
import app.common.HttpUtils;
import app.device.AppHelper;

import com.elvalia.industrializations.bean.WxBindInfo;
import com.elvalia.industrializations.view.LoginActivity;
import com.alderio.pediatrics.huiyi.MainActivity;

public class WxBindCallback implements ApiCallback {
    public final LoginActivity activity;
    public WxBindCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object) {
        WxBindInfo info = (WxBindInfo) object;
        if (info == null) {
            HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWx_tips1(), Toast.LENGTH_SHORT);
        } else {
            // Any is_bind value other than "2", including null, shows the wx_tips1 notice but does
            // not stop the flow.
            if (!"2".equals(info.getIs_bind())) {
                HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWx_tips1(), Toast.LENGTH_SHORT);
            }
            // 服务端要求切换账号时，更新本地会话
            if ("1".equals(info.getIs_change()) && info.getChange_data() != null
                    && !TextUtils.isEmpty(info.getChange_data().getUserid())) {
                UserSession session = UserSession.getInstance();
                WxBindInfo.ChangeData changeData = info.getChange_data();
                // The chained assignment stores the new user id in the session and passes the same
                // value to the ad SDK bridge.
                ads.mediation.AdSdkBridge.setSdkUid(session.userId = changeData.getUserid());
                session.nickname = changeData.getNickname();
                session.avatar = changeData.getAvatar();
                // An empty token in the change data keeps the old session token, while the id,
                // nickname and avatar are always replaced; save() is called only after all fields
                // are set.
                if (!TextUtils.isEmpty(changeData.getUsertoken())) {
                    session.token = changeData.getUsertoken();
                }
                session.save();
            }
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        HttpUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }
}
