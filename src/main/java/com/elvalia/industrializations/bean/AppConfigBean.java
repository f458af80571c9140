/*
 * Groups app-level settings: a ConfigCodes object holding the per-category ad code lists, three
 * string values and a WechatLogin object, all set and read through plain accessors.
 */
package com.elvalia.industrializations.bean;

public class AppConfigBean {


    /**
     * This is null until set, so code that walks into its lists must check both this field and
     * each list it reads.
     */
    private ConfigCodes ad_code_config;
    private String banner_img;
    /**
     * Stored as a string with no default, so callers decide how to treat null or empty.
     */
    private String open_iden_authentication;
    private String video_banners;
    private WechatLogin wechat_login;

    public ConfigCodes getAd_code_config() {
        return ad_code_config;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getOpen_iden_authentication() {
        return open_iden_authentication;
    }

    public String getVideo_banners() {
        return video_banners;
    }

    public WechatLogin getWechat_login() {
        return wechat_login;
    }

    public void setAd_code_config(ConfigCodes ad_code_config) {
        this.ad_code_config = ad_code_config;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public void setOpen_iden_authentication(String open_iden_authentication) {
        this.open_iden_authentication = open_iden_authentication;
    }

    public void setVideo_banners(String video_banners) {
        this.video_banners = video_banners;
    }

    public void setWechat_login(WechatLogin wechat_login) {
        this.wechat_login = wechat_login;
    }
}
