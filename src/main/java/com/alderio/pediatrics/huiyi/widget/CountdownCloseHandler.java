package com.alderio.pediatrics.huiyi.widget;

import android.app.Dialog;

/**
 * ReceiveCountdown's listener: holds the dialog a tap on the countdown closes.
 */
public class CountdownCloseHandler implements ReceiveCountdown.CountdownListener {
    /**
     * Final, so a tap always closes the dialog this handler was built for.
     */
    public final Dialog dialog;

    public CountdownCloseHandler(Dialog dialog) {
        this.dialog = dialog;
    }
}
