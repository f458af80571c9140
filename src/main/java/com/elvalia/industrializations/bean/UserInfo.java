/*
 * Plain data holder for a user's profile and session values, with nested static beans for a back
 * red packet, a bind_wx block, a checkpoint and a list of withdraw ways. Every scalar is kept as a
 * String, and nothing here parses, checks or defaults a value, so each field stays null until its
 * setter runs. Callers must compare or convert values such as is_guide or token_expire_time
 * themselves. Setters store exactly the reference passed in, so a list given to
 * setWithdraw_way_list stays shared with whoever built it.
 */
package com.elvalia.industrializations.bean;

import java.util.List;

public class UserInfo {

    private String avatar;
    private BackRedPacketBean back_red_packet;
    private BindWxBean bind_wx;
    private CheckpointBean checkpoint;
    /**
     * Flag held as text with no boolean helper here, unlike isOpen in WechatLogin, so a check such
     * as "1".equals(getIs_guide()) is false for null, "0" or "true".
     */
    private String is_guide;
    private String is_register;
    private String nickname;
    /**
     * Kept as a String, so any expiry comparison needs parsing first; text order is not numeric
     * order when lengths differ, for example "900" sorts after "1000".
     */
    private String token_expire_time;
    private String userid;
    private String usertoken;
    private String video_select;
    private String withdraw_type;
    /**
     * Element type is this class's own nested WithdrawWayListBean, which lacks the account_name
     * and withdraw_account fields of the like-named class in WithdrawalBean, so lists from the two
     * beans cannot be assigned to each other.
     */
    private List<WithdrawWayListBean> withdraw_way_list;

    public String getAvatar() {
        return avatar;
    }

    public BackRedPacketBean getBack_red_packet() {
        return back_red_packet;
    }

    public BindWxBean getBind_wx() {
        return bind_wx;
    }

    public CheckpointBean getCheckpoint() {
        return checkpoint;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public String getIs_register() {
        return is_register;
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

    public String getVideo_select() {
        return video_select;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    /**
     * Returns the stored list itself, possibly null, and changes made through it are seen by this
     * object.
     */
    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBack_red_packet(BackRedPacketBean back_red_packet) {
        this.back_red_packet = back_red_packet;
    }

    public void setBind_wx(BindWxBean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public void setCheckpoint(CheckpointBean checkpoint) {
        this.checkpoint = checkpoint;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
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

    public void setVideo_select(String video_select) {
        this.video_select = video_select;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public void setWithdraw_way_list(List<WithdrawWayListBean> withdraw_way_list) {
        this.withdraw_way_list = withdraw_way_list;
    }

    /**
     * Static nested, so it can be created without a UserInfo; money and double_money are separate
     * strings and no relation between them is computed here.
     */
    public static class BackRedPacketBean {

        private String code;
        private String double_code;
        private String double_money;
        private String money;
        private String time_str;
        private String title;

        public String getCode() {
            return code;
        }

        public String getDouble_code() {
            return double_code;
        }

        public String getDouble_money() {
            return double_money;
        }

        public String getMoney() {
            return money;
        }

        public String getTime_str() {
            return time_str;
        }

        public String getTitle() {
            return title;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDouble_code(String double_code) {
            this.double_code = double_code;
        }

        public void setDouble_money(String double_money) {
            this.double_money = double_money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups appid, appsecret and wx_bind as they are set; none are validated, and wx_bind is text
     * rather than a boolean.
     */
    public static class BindWxBean {

        private String appid;
        private String appsecret;
        private String wx_bind;

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getWx_bind() {
            return wx_bind;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setWx_bind(String wx_bind) {
            this.wx_bind = wx_bind;
        }
    }

    /**
     * Single-field wrapper, so when no checkpoint was set getCheckpoint returns null and reading
     * first_reward needs a null check on the outer bean first.
     */
    public static class CheckpointBean {

        private String first_reward;

        public String getFirst_reward() {
            return first_reward;
        }

        public void setFirst_reward(String first_reward) {
            this.first_reward = first_reward;
        }
    }

    /**
     * Holds six strings per withdraw way; is_bind and pay_type are left as text for callers to
     * interpret.
     */
    public static class WithdrawWayListBean {

        private String appid;
        private String appsecret;
        private String id;
        private String is_bind;
        private String name;
        private String pay_type;

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getId() {
            return id;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getName() {
            return name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
