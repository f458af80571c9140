/*
 * Holds one advertising log record as plain string fields, filled through setters and read back
 * through getters with no checks or conversions in between. site_id and soft_id start as "0", and
 * every other field stays null until its setter runs, so a reader must allow for null.
 */
package com.elvalia.industrializations.bean;

/**
 * Each setter stores its argument as given, so passing null or an empty string replaces the value,
 * including the "0" defaults of site_id and soft_id.
 */
public class AdLogConfig {
    /**
     * The "0" default is set at construction only; a later setSite_id(null) makes getSite_id
     * return null.
     */
    private String site_id = "0";
    /**
     * Follows the same rule as site_id: the "0" default holds only until setSoft_id is called.
     */
    private String soft_id = "0";
    //用户ID
    private String userid;
    //游戏版本
    private String game_version;
    //应用版本
    private String app_version;
    //设备ID
    private String device_id;
    //广告位置
    private String ad_position;
    //广告类型
    private String ad_type;
    //广告id
    private String ad_code;
    //广告来源标识
    private String ad_source;
    //包名
    private String package_name;
    //事件类型
    private String event;
    //广告状态
    private String ad_status;
    //错误码
    private String error_code;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_position() {
        return ad_position;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_status() {
        return ad_status;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getError_code() {
        return error_code;
    }

    public String getEvent() {
        return event;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Setters return nothing and cannot be chained, so an instance is filled with one call per
     * field.
     */
    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
