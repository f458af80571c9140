/*
 * Shows the static reward rules page: a toolbar titled with fixed text whose back action finishes
 * the screen, a header image sized from the screen, and rules text from the string config rendered
 * as HTML.
 */
package com.alderio.pediatrics.share.ui;

import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ui.BaseActivity;
import app.device.AppHelper;

import com.dealers.penalize.maker.R;
import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.widget.ToolBar;

/**
 * 奖励规则
 */
public class InviteRulesActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_rules;
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("活动规则");
        toolBar.adaptStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.ToolBarListener() {
            @Override
            public void onBackClicked() {
                InviteRulesActivity.this.onBackPressed();
            }
        });
        ImageView headImg = findViewById(R.id.head_img);
        DisplayMetrics dm = App.instance.getResources().getDisplayMetrics();
        // Uses the shorter screen side, so the header keeps the same height in portrait and
        // landscape.
        int minScreen = dm.heightPixels > dm.widthPixels ? dm.widthPixels : dm.heightPixels;
        //头图高度在375*110中是固定的，根据宽度适配
        int headHeight = minScreen * 110 / 375;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headImg.getLayoutParams();
        // Edits the existing layout params object in place rather than setting a new one.
        params.height = headHeight;
        //设置文本
        TextView ruleTv = findViewById(R.id.tv_rules);
        // The rules text is parsed as HTML, so its tags become formatting.
        ruleTv.setText(Html.fromHtml(AppHelper.getStringConfig().getInvite_rules()));
    }
}
