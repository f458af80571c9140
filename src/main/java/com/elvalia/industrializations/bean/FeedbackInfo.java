/*
 * Holds one feedback option as an index string and an item string, both null until set.
 */
package com.elvalia.industrializations.bean;

public class FeedbackInfo {

    private String index;
    private String item;

    public String getIndex() {
        return index;
    }

    public String getItem() {
        return item;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
