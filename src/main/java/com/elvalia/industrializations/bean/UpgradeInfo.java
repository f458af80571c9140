/*
 * Serializable holder of the server's upgrade offer: download URL, target package, version, change
 * log, prompt texts and an int compel_update. Being Serializable, it can travel in an Intent or
 * Bundle. Only alreadyDownload can be changed through a method after the object is built.
 */
package com.elvalia.industrializations.bean;

import java.io.Serializable;

/**
 * Upgrade info from the server; alreadyDownload is set locally once the apk is on disk.
 */
public class UpgradeInfo implements Serializable {
    private String down_url;
    private String to_package_name;
    private String version;
    private String update_log;
    private String tips_txt;
    private String tips_but_txt;
    /**
     * An int rather than a boolean, so its meaning rests on the values the server sends.
     */
    private int compel_update;
    private boolean alreadyDownload;

    public String getDown_url() {
        return down_url;
    }

    public String getTo_package_name() {
        return to_package_name;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTips_but_txt() {
        return tips_but_txt;
    }

    public int getCompel_update() {
        return compel_update;
    }

    public boolean isAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(boolean alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
