/*
 * Holds a reward response: a list of strings under play_ad_type and a RewardCoinDTO with the
 * reward and balance strings. getReward_coin returns null when the DTO was never set, so callers
 * check it before reading.
 */
package com.elvalia.industrializations.bean;

import android.text.TextUtils;

import java.util.List;

public class GoldReceive {

    private List<String> play_ad_type;
    private RewardCoinDTO reward_coin;

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public RewardCoinDTO getReward_coin() {
        return reward_coin;
    }

    public void setPlay_ad_type(List<String> play_ad_type) {
        this.play_ad_type = play_ad_type;
    }

    public void setReward_coin(RewardCoinDTO reward_coin) {
        this.reward_coin = reward_coin;
    }

    /**
     * A plain string holder in which two getters, getClick_verify and getShow_video_ad, replace
     * null or empty with "0" and write it back. The other four return whatever was stored, null
     * included.
     */
    public static class RewardCoinDTO {

        /**
         * Has no default, unlike click_verify and show_video_ad, so it reads as null until set.
         */
        private String ad_wait_time;
        private String click_verify;
        private String my_coin;
        private String my_money;
        private String reward_coin;
        private String show_video_ad;

        public String getAd_wait_time() {
            return ad_wait_time;
        }

        public String getClick_verify() {
            // TextUtils.isEmpty covers both null and "", so either becomes "0" and stays "0" in
            // the field after this call.
            if (TextUtils.isEmpty(click_verify)) {
                click_verify = "0";
            }
            return click_verify;
        }

        public String getMy_coin() {
            return my_coin;
        }

        public String getMy_money() {
            return my_money;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getShow_video_ad() {
            if (TextUtils.isEmpty(show_video_ad)) {
                show_video_ad = "0";
            }
            return show_video_ad;
        }

        public void setAd_wait_time(String ad_wait_time) {
            this.ad_wait_time = ad_wait_time;
        }

        public void setClick_verify(String click_verify) {
            this.click_verify = click_verify;
        }

        public void setMy_coin(String my_coin) {
            this.my_coin = my_coin;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public void setShow_video_ad(String show_video_ad) {
            this.show_video_ad = show_video_ad;
        }
    }
}
