/*
 * Wraps a payload of type T with device and app details for one log entry. The two int fields
 * start at 0 and the strings at null, and every value is set and read through plain accessors.
 */
package com.elvalia.industrializations.bean;

/**
 * The caller fixes T at each use, so one class can carry different payload types.
 */
public class NetLogInfo<T> {
    //用户点击类型
    private int actionType;
    //手机品牌
    private String brand;
    //手机型号
    private String model;
    //版本号
    private String version_code;
    //渠道ID
    private String site_id;
    //应用ID
    private String soft_id;
    //网络类型
    private int networkType;
    //手机串号
    private String imeil;

    public int getActionType() {
        return actionType;
    }

    public String getBrand() {
        return brand;
    }

    public T getData() {
        return data;
    }

    public String getImeil() {
        return imeil;
    }

    public String getModel() {
        return model;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setImeil(String imeil) {
        this.imeil = imeil;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    /**
     * Declared last but works like any other field, since Java field order does not matter here;
     * it is null until setData runs.
     */
    private T data;
}
