/*
 * Process-wide user state. The first getInstance call loads the four persisted fields from
 * PrefsManager; all other fields start empty and are filled later by response handlers.
 */
package app.net.callback;

import android.content.SharedPreferences;

import app.common.PrefsManager;

import com.elvalia.industrializations.bean.UserInfo;

/**
 * The signed-in user. Id, nickname, avatar and token are kept in prefs between launches.
 */
public class UserSession {

    public static UserSession instance;

    public String userId;
    public String nickname;
    public String avatar;
    public String token;
    /** Coin money. */
    public String coinBalance;
    /** Red packet money. */
    public String redPacketBalance;
    public String withdrawType;
    public UserInfo.WithdrawWayListBean selectedWithdrawWay;
    public boolean wechatBound;
    public boolean shareOpen;

    /**
     * PrefsManager.init must have run first. Missing keys give "", so a user never signed in has
     * userId "".
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            SharedPreferences prefs = PrefsManager.getInstance().preferences;
            instance = new UserSession();
            instance.userId = prefs.getString("user_id", "");
            instance.nickname = prefs.getString("nickname", "");
            instance.avatar = prefs.getString("avatar", "");
            instance.token = prefs.getString("login_token", "");
        }
        return instance;
    }

    public void save() {
        // commit writes synchronously. A null field passed to putString removes that key instead
        // of storing a value.
        PrefsManager.getInstance().editor.putString("user_id", userId).putString("nickname", nickname)
                .putString("avatar", avatar).putString("login_token", token).commit();
    }
}
