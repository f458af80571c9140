/*
 * Holds a response made of string flags and amounts, a list of strings under play_ad_type, and a
 * CheckpointBean that groups a question with its AnswerBean choices. Data goes in through setters
 * and comes out through getters. Three getters, getClick_verify, getOpen_share and
 * getShow_video_ad, turn a null or empty value into "0" and store it back, so reading them changes
 * the object. The other getters return their fields unchanged, null included.
 */
package com.elvalia.industrializations.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * No field is parsed here, so callers that need numbers from these strings must convert them and
 * cope with null or malformed text.
 */
public class AnswerData {

    private String ad_wait_time;
    private String answer_status;
    private CheckpointBean checkpoint;
    private String click_verify;
    private String correct_all_num;
    private String correct_continuity_num;
    private String disparity_num;
    private String insert_ad_switch;
    /**
     * The "0" default is set once at construction. Unlike click_verify, the getter does not
     * restore it, so setOpen_ad_type(null) or "" is returned as given.
     */
    private String open_ad_type = "0";
    private String open_share;
    /**
     * This is null when never set, and the getter hands back this same list object, so changes
     * made through it show up here.
     */
    private List<String> play_ad_type;
    private String popup_show;
    private String red_envelope_money;
    private String reward_countdown_time;
    private String reward_video_coin;
    private String reward_video_money;
    private String show_video_ad;
    private String tips_countdown_time;
    private String tips_show;
    private String video_coin_amount;
    private String video_guide;
    private String video_guide_count_time;
    private String video_money_amount;

    public String getAd_wait_time() {
        return ad_wait_time;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    /**
     * Returns null when no checkpoint was set, so callers must check before reading the question
     * or answers.
     */
    public CheckpointBean getCheckpoint() {
        return checkpoint;
    }

    public String getClick_verify() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0". The assignment
        // writes it into the field, so after the first call only setClick_verify can make the
        // value empty again.
        if (TextUtils.isEmpty(click_verify)) {
            click_verify = "0";
        }
        return click_verify;
    }

    public String getCorrect_all_num() {
        return correct_all_num;
    }

    public String getCorrect_continuity_num() {
        return correct_continuity_num;
    }

    public String getDisparity_num() {
        return disparity_num;
    }

    public String getInsert_ad_switch() {
        return insert_ad_switch;
    }

    public String getOpen_ad_type() {
        return open_ad_type;
    }

    public String getOpen_share() {
        // Uses the same fallback as getClick_verify: null or "" is replaced by "0" and kept in the
        // field.
        if (TextUtils.isEmpty(open_share)) {
            open_share = "0";
        }
        return open_share;
    }

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public String getPopup_show() {
        return popup_show;
    }

    public String getRed_envelope_money() {
        return red_envelope_money;
    }

    public String getReward_countdown_time() {
        return reward_countdown_time;
    }

    public String getReward_video_coin() {
        return reward_video_coin;
    }

    public String getReward_video_money() {
        return reward_video_money;
    }

    public String getShow_video_ad() {
        // Uses the same fallback again; a single space is not empty and is returned unchanged.
        if (TextUtils.isEmpty(show_video_ad)) {
            show_video_ad = "0";
        }
        return show_video_ad;
    }

    public String getTips_countdown_time() {
        return tips_countdown_time;
    }

    public String getTips_show() {
        return tips_show;
    }

    public String getVideo_coin_amount() {
        return video_coin_amount;
    }

    public String getVideo_guide() {
        return video_guide;
    }

    public String getVideo_guide_count_time() {
        return video_guide_count_time;
    }

    public String getVideo_money_amount() {
        return video_money_amount;
    }

    public void setAd_wait_time(String ad_wait_time) {
        this.ad_wait_time = ad_wait_time;
    }

    /**
     * Stores the value as given; there is no default, so getAnswer_status returns null until this
     * runs.
     */
    public void setAnswer_status(String answer_status) {
        this.answer_status = answer_status;
    }

    public void setCheckpoint(CheckpointBean checkpoint) {
        this.checkpoint = checkpoint;
    }

    public void setClick_verify(String click_verify) {
        this.click_verify = click_verify;
    }

    public void setCorrect_all_num(String correct_all_num) {
        this.correct_all_num = correct_all_num;
    }

    public void setCorrect_continuity_num(String correct_continuity_num) {
        this.correct_continuity_num = correct_continuity_num;
    }

    public void setDisparity_num(String disparity_num) {
        this.disparity_num = disparity_num;
    }

    public void setInsert_ad_switch(String insert_ad_switch) {
        this.insert_ad_switch = insert_ad_switch;
    }

    public void setOpen_ad_type(String open_ad_type) {
        this.open_ad_type = open_ad_type;
    }

    public void setOpen_share(String open_share) {
        this.open_share = open_share;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPlay_ad_type(List<String> play_ad_type) {
        this.play_ad_type = play_ad_type;
    }

    public void setPopup_show(String popup_show) {
        this.popup_show = popup_show;
    }

    public void setRed_envelope_money(String red_envelope_money) {
        this.red_envelope_money = red_envelope_money;
    }

    public void setReward_countdown_time(String reward_countdown_time) {
        this.reward_countdown_time = reward_countdown_time;
    }

    public void setReward_video_coin(String reward_video_coin) {
        this.reward_video_coin = reward_video_coin;
    }

    public void setReward_video_money(String reward_video_money) {
        this.reward_video_money = reward_video_money;
    }

    public void setShow_video_ad(String show_video_ad) {
        this.show_video_ad = show_video_ad;
    }

    public void setTips_countdown_time(String tips_countdown_time) {
        this.tips_countdown_time = tips_countdown_time;
    }

    public void setTips_show(String tips_show) {
        this.tips_show = tips_show;
    }

    public void setVideo_coin_amount(String video_coin_amount) {
        this.video_coin_amount = video_coin_amount;
    }

    public void setVideo_guide(String video_guide) {
        this.video_guide = video_guide;
    }

    public void setVideo_guide_count_time(String video_guide_count_time) {
        this.video_guide_count_time = video_guide_count_time;
    }

    public void setVideo_money_amount(String video_money_amount) {
        this.video_money_amount = video_money_amount;
    }

    /**
     * Groups a question with its id fields, its reward strings and the list of answer choices, and
     * adds no logic beyond storing them.
     */
    public static class CheckpointBean {

        private String first_reward;
        private String id;
        private String no_id;
        private String question;
        private String red_envelope;
        /**
         * Choices are kept in stored order; nothing here sorts them by index_num or checks how
         * many are marked through is_true.
         */
        private List<AnswerBean> answer;

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public String getFirst_reward() {
            return first_reward;
        }

        public String getId() {
            return id;
        }

        public String getNo_id() {
            return no_id;
        }

        public String getQuestion() {
            return question;
        }

        public String getRed_envelope() {
            return red_envelope;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public void setFirst_reward(String first_reward) {
            this.first_reward = first_reward;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNo_id(String no_id) {
            this.no_id = no_id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setRed_envelope(String red_envelope) {
            this.red_envelope = red_envelope;
        }

        /**
         * index_num, is_true and title are all strings, so testing is_true means comparing text
         * rather than reading a boolean.
         */
        public static class AnswerBean {

            private String index_num;
            private String is_true;
            private String title;

            public String getIndex_num() {
                return index_num;
            }

            public String getIs_true() {
                return is_true;
            }

            public String getTitle() {
                return title;
            }

            public void setIndex_num(String index_num) {
                this.index_num = index_num;
            }

            public void setIs_true(String is_true) {
                this.is_true = is_true;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
