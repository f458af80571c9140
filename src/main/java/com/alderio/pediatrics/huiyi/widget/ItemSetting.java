/*
 * Builds a settings row from XML attributes: title, subtitle, text color and size, an optional
 * icon, and a "more" view shown unless turned off. The constructor applies them once; the setters
 * let code change the title, subtitle and icon later.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.ads.IconIds;
import app.base.ui.BaseFrameLayout;
import app.device.StatusBarUtil;

import com.dealers.penalize.maker.R;

/**
 * 设置 item
 */
public class ItemSetting extends BaseFrameLayout {
    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When built without attributes nothing is applied, and the row keeps its layout defaults;
        // the lookups below expect the row's views to exist once super returns.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, IconIds.icons);
            TextView titleView = findViewById(R.id.view_title);
            TextView subtitleView = findViewById(R.id.view_subtitle);
            // Indexes into IconIds.icons: 0 icon, 1 show-more, 2 subtitle, 3 title, 4 color, 5
            // size; reordering that array shifts every read here.
            String title = typedArray.getString(3);
            String subTitle = typedArray.getString(2);
            // The default text color is black, and the default size is 16dp; sizes are applied in pixels.
            int textColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.black));
            float textSize = typedArray.getDimension(5, StatusBarUtil.dpToPx(16));
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            titleView.setTextColor(textColor);
            // getDimension already returns pixels, so the unit must be PX; the default sp unit
            // would scale the size a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (TextUtils.isEmpty(subTitle)) subTitle = "";
            subtitleView.setText(subTitle);
            // The "more" view is shown when the attribute is absent.
            boolean showMore = typedArray.getBoolean(1, true);
            Drawable iconSrc = typedArray.getDrawable(0);
            setTitle(title);
            if (iconSrc != null) {
                setIcon(iconSrc);
            }
            findViewById(R.id.view_more).setVisibility(showMore ? VISIBLE : GONE);
            // No attribute may be read from the array after this call.
            typedArray.recycle();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_setting;
    }

    public void setIcon(@DrawableRes int resId) {
        setIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * This is where the icon view is made visible, so a row shows an icon only once one is
     * supplied.
     */
    public void setIcon(Drawable drawable) {
        ImageView imageView = findViewById(R.id.view_icon);
        imageView.setVisibility(VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    public void setSubTitle(String text) {
        TextView textView = findViewById(R.id.view_subtitle);
        textView.setText(text);
    }

    public void setTitle(String text) {
        TextView textView = findViewById(R.id.view_title);
        textView.setText(text);
    }
}
