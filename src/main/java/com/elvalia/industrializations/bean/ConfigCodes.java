/*
 * Groups ad code entries into seven lists of ConfigCode, one per field, so a caller picks the list
 * for the kind it needs and walks its entries. No list is created here. Each stays null until its
 * setter runs, and each getter returns the stored reference, so edits made through it change this
 * object.
 */
package com.elvalia.industrializations.bean;

import java.util.List;

public class ConfigCodes {

    private List<ConfigCode> ad_banner;
    private List<ConfigCode> ad_full;
    private List<ConfigCode> ad_insert;
    /**
     * Kept as its own list, apart from ad_insert; nothing here merges the two or falls back from
     * one to the other.
     */
    private List<ConfigCode> ad_insert_3_2;
    private List<ConfigCode> ad_reward;
    private List<ConfigCode> ad_splash;
    private List<ConfigCode> ad_stream;

    public List<ConfigCode> getAd_banner() {
        return ad_banner;
    }

    public List<ConfigCode> getAd_full() {
        return ad_full;
    }

    public List<ConfigCode> getAd_insert() {
        return ad_insert;
    }

    public List<ConfigCode> getAd_insert_3_2() {
        return ad_insert_3_2;
    }

    public List<ConfigCode> getAd_reward() {
        return ad_reward;
    }

    public List<ConfigCode> getAd_splash() {
        return ad_splash;
    }

    public List<ConfigCode> getAd_stream() {
        return ad_stream;
    }

    public void setAd_banner(List<ConfigCode> ad_banner) {
        this.ad_banner = ad_banner;
    }

    public void setAd_full(List<ConfigCode> ad_full) {
        this.ad_full = ad_full;
    }

    public void setAd_insert(List<ConfigCode> ad_insert) {
        this.ad_insert = ad_insert;
    }

    public void setAd_insert_3_2(List<ConfigCode> ad_insert_3_2) {
        this.ad_insert_3_2 = ad_insert_3_2;
    }

    public void setAd_reward(List<ConfigCode> ad_reward) {
        this.ad_reward = ad_reward;
    }

    public void setAd_splash(List<ConfigCode> ad_splash) {
        this.ad_splash = ad_splash;
    }

    public void setAd_stream(List<ConfigCode> ad_stream) {
        this.ad_stream = ad_stream;
    }
}
