/*
 * Base for the app's dialogs. The constructor removes the title, inflates the subclass layout,
 * makes the window background transparent and then calls initViews, so subclasses look up their
 * views there. Helpers set the window width and the dim amount. dismiss closes the dialog and then
 * passes resultCode to dismissListener when one is set.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import app.device.StatusBarUtil;

/**
 * Dialog whose layout is inflated and set up in the constructor; on dismiss the listener hears
 * resultCode.
 */
public abstract class BaseDialog extends Dialog {
    public int resultCode;
    public OnDismissListener dismissListener;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId and initViews run inside the super constructor, before subclass field
        // initializers, so they must not rely on subclass fields being set.
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void setDefaultWidth() {
        setWidth(StatusBarUtil.dpToPx(30));
    }

    /** Width of the screen less this margin on each side. */
    public void setWidth(int margin) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen with a 90-pixel margin gives 1080 - 180 = 900
        // pixels.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - 2 * margin;
        getWindow().setAttributes(params);
    }

    public void setTransparency(float dim) {
        getWindow().setDimAmount(dim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(resultCode);
        }
    }

    public interface OnDismissListener {
        void onDismiss(int which);
    }
}
