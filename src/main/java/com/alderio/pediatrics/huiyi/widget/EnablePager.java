/*
 * A ViewPager with only the two-argument constructor, so it can be inflated from XML but not built
 * from a Context alone.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's page holder.
 */
public class EnablePager extends ViewPager {
    public EnablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
