/*
 * Holds a bind result: a bind flag, a change flag and an optional ChangeData with a set of user
 * fields. Only is_bind gets a default; is_change and change_data stay null when unset.
 */
package com.elvalia.industrializations.bean;

import android.text.TextUtils;

//绑定微信请求返回的结果
public class WxBindInfo {

    private String is_bind;
    private String is_change;
    private ChangeData change_data;

    public ChangeData getChange_data() {
        return change_data;
    }

    /**
     * Defaults lazily: TextUtils.isEmpty is true for null or "", and then "0" is written into the
     * field itself, so after one call an unset is_bind keeps reading "0" until setIs_bind changes
     * it.
     */
    public String getIs_bind() {
        if(TextUtils.isEmpty(is_bind))
            is_bind = "0";
        return is_bind;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setChange_data(ChangeData change_data) {
        this.change_data = change_data;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    /**
     * Shares the names avatar, nickname, token_expire_time, userid and usertoken with UserInfo
     * fields, but the two types are unrelated and nothing here copies values between them.
     */
    public static class ChangeData {

        private String avatar;
        private String nickname;
        private String token_expire_time;
        private String userid;
        private String usertoken;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken_expire_time() {
            return token_expire_time;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken_expire_time(String token_expire_time) {
            this.token_expire_time = token_expire_time;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }
}
