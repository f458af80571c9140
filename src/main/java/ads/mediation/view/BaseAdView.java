/*
 * FrameLayout that gives its AdCallback exactly one splash outcome, success or error, whichever is
 * reported first.
 */
package ads.mediation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.mediation.AdCallback;
import ads.mediation.AdResult;

/**
 * Host of a splash ad; the callback hears one result, cleared before it is called.
 */
public class BaseAdView extends FrameLayout {
    public AdCallback callback;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void notifySuccess() {
        if (callback != null) {
            // The callback is cleared before it is called, so a second notify, even one made from
            // inside the callback, finds null and does nothing.
            AdCallback tmp = callback;
            callback = null;
            tmp.onAdLoaded(new AdResult(true));
        }
    }

    public void notifyError(int code, String msg) {
        if (callback != null) {
            AdCallback tmp = callback;
            callback = null;
            tmp.onAdError(code, msg);
        }
    }
}
