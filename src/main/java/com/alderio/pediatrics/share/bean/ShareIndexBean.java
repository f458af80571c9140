/*
 * Holds the data for a share page: a share code and binding, the user's nickname, a mentor's id
 * and avatar, copy text, a download path, money totals, and two lists. Every value is stored and
 * returned as given, with no parsing or checks, and each field stays null until set. Lists are
 * kept by reference, so changes to a returned list show through the bean. Each reward note uses
 * the nested type for one user's entry.
 */
package com.alderio.pediatrics.share.bean;

import java.util.List;

public class ShareIndexBean {

    private String share_code;
    private String user_nickname;
    private String mentor_id;
    private String mentor_avatar;
    private String copywriting;
    private String share_bind;
    private String down_path;
    /**
     * Both money values are plain strings; nothing here relates one to the other.
     */
    private String red_envelope_money;
    private String reward_money_total;
    /**
     * May be null or empty, so callers must check before iterating.
     */
    private List<RewardNoteBean> reward_note;
    /**
     * Plain strings with no structure defined here.
     */
    private List<String> robot_data;

    public String getCopywriting() {
        return copywriting;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getMentor_avatar() {
        return mentor_avatar;
    }

    public String getMentor_id() {
        return mentor_id;
    }

    public String getRed_envelope_money() {
        return red_envelope_money;
    }

    public String getReward_money_total() {
        return reward_money_total;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RewardNoteBean> getReward_note() {
        return reward_note;
    }

    public List<String> getRobot_data() {
        return robot_data;
    }

    public String getShare_bind() {
        return share_bind;
    }

    public String getShare_code() {
        return share_code;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setMentor_avatar(String mentor_avatar) {
        this.mentor_avatar = mentor_avatar;
    }

    public void setMentor_id(String mentor_id) {
        this.mentor_id = mentor_id;
    }

    public void setRed_envelope_money(String red_envelope_money) {
        this.red_envelope_money = red_envelope_money;
    }

    public void setReward_money_total(String reward_money_total) {
        this.reward_money_total = reward_money_total;
    }

    /**
     * Keeps the caller's list without copying, so the caller's later edits show up here.
     */
    public void setReward_note(List<RewardNoteBean> reward_note) {
        this.reward_note = reward_note;
    }

    public void setRobot_data(List<String> robot_data) {
        this.robot_data = robot_data;
    }

    public void setShare_bind(String share_bind) {
        this.share_bind = share_bind;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * One reward note: user id, nickname, avatar, reward id, status and text, all strings. Status
     * is kept as text, and no values for it are defined here.
     */
    public static class RewardNoteBean {
        private String userid;
        private String nickname;
        private String avatar;
        private String reward_id;
        private String status;
        private String txt;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReward_id() {
            return reward_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTxt() {
            return txt;
        }

        public String getUserid() {
            return userid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReward_id(String reward_id) {
            this.reward_id = reward_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        /**
         * The parameter name differs from the field, but it sets userid.
         */
        public void setUserid(String user_id) {
            this.userid = user_id;
        }

    }
}
