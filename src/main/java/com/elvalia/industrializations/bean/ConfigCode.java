/*
 * Describes one ad code entry as strings. ad_source and delayed_second start with defaults, and
 * getProb turns a null or empty prob into "0" and stores it.
 */
package com.elvalia.industrializations.bean;

import android.text.TextUtils;

public class ConfigCode {
    private String ad_code;// 广告代码
    /**
     * The "1" here and the "0" on delayed_second apply at construction only. Their setters accept
     * null, and their getters then return null.
     */
    private String ad_source = "1";
    private String ad_type;
    private String delayed_second = "0";// 延迟几秒
    private String prob;// 几率
    private String show_index;
    private String showTips;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public String getProb() {
        // Unlike the other getters, this one rewrites the field, so after a call prob is "0"
        // rather than null or "". The string is never parsed here.
        if (TextUtils.isEmpty(prob)) {
            prob = "0";
        }
        return prob;
    }

    public String getShowTips() {
        return showTips;
    }

    public String getShow_index() {
        return show_index;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }
}
