/*
 * Copies a successful user response into the shared UserSession and persists the stored fields. It
 * then passes the user id to the ad SDK bridge and forwards the data to the ApiCallback.
 */
package app.net.callback;

import android.content.Context;
import android.text.TextUtils;

import app.ads.ApiCallback;

import com.elvalia.industrializations.bean.UserInfo;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * Fills and saves UserSession from the login data; the WeChat withdraw way is the one with an appid.
 */
public final class UserInfoCallback extends MessageCallback<UserInfo> {

    public UserInfoCallback(Context context, ApiCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<UserInfo> result) {
        UserInfo info = result.getData();
        if (info != null) {
            UserSession session = UserSession.getInstance();
            session.userId = info.getUserid();
            session.nickname = info.getNickname();
            session.avatar = info.getAvatar();
            session.token = info.getUsertoken();
            session.withdrawType = info.getWithdraw_type();
            // Reset first, so a previous user's way does not survive when no entry has an appid.
            session.selectedWithdrawWay = null;
            if (info.getWithdraw_way_list() != null) {
                for (UserInfo.WithdrawWayListBean way : info.getWithdraw_way_list()) {
                    // The first way with a non-empty appid wins; for appids "" and "x", the second
                    // way is chosen.
                    if (!TextUtils.isEmpty(way.getAppid())) {
                        session.selectedWithdrawWay = way;
                        break;
                    }
                }
            }
            // Bound only when bind_wx exists and wx_bind is exactly "1".
            session.wechatBound = info.getBind_wx() != null && "1".equals(info.getBind_wx().getWx_bind());
            // Only id, nickname, avatar and token reach prefs; withdraw data and the bound flag
            // live in memory only.
            session.save();
            ads.mediation.AdSdkBridge.setSdkUid(session.userId);
        }
        super.onSuccess(result);
    }
}
