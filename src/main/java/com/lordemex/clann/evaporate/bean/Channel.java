package com.lordemex.clann.evaporate.bean;

/**
 * The install channel, read by Gson from the channel file in the APK ({"name":..,"id":..}).
 */
public class Channel {
    /**
     * Gson fills both fields by reflection, so id needs no setter; a key missing from the file
     * leaves its field null.
     */
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
