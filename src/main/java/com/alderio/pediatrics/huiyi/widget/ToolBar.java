/*
 * A navigation bar that inflates its own layout and forwards back-button taps to a listener. The
 * host can set the title and back icon. adaptStatusBar sizes a spacer view to the status bar
 * height, so the bar's content sits below it.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.StatusBarUtil;

import com.dealers.penalize.maker.R;

/**
 * 通用导航栏
 */
public class ToolBar extends LinearLayout implements View.OnClickListener {
    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is attached into this LinearLayout, so every view found below exists from
        // construction on.
        View.inflate(context, R.layout.view_tool_bar, this);
        findViewById(R.id.view_back).setOnClickListener(this);
    }

    /**
     * 适配状态栏
     * @param activity 当前activity
     */
    public void adaptStatusBar(Activity activity) {
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        // 将 statusBar 的高度设为状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        View statusBar = findViewById(R.id.view_status_bar);
        // The new height takes effect at the next layout pass, so calling this before the bar is
        // first laid out is enough.
        statusBar.getLayoutParams().height = statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a back tap does nothing.
        if (toolBarListener != null) {
            toolBarListener.onBackClicked();
        }
    }

    public void setBackRes(int resId) {
        ImageView imageView = findViewById(R.id.view_back);
        imageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        TextView textView = findViewById(R.id.view_title);
        textView.setText(title);
    }

    public ToolBarListener toolBarListener;

    public interface ToolBarListener {
        void onBackClicked();
    }

    public void setToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }
}
