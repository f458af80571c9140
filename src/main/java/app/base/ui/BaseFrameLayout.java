/*
 * Custom view base whose constructor inflates the layout from getLayoutId into itself, skipping
 * inflation when it returns 0, and then calls initView.
 */
package app.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFrameLayout extends FrameLayout {


    /**
     * getLayoutId and initView run inside the superclass constructor, so subclass fields with
     * initializers are not yet assigned when they execute.
     */
    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        int layoutId = getLayoutId();
        if (layoutId != 0) View.inflate(context, layoutId, this);
        initView();
    }

    public abstract void initView();

    public abstract int getLayoutId();


}
