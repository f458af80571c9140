/*
 * Shows the WeChat login screen: it loads a background image from assets, fills in the privacy
 * tips and the app name from the string config, and sends all three buttons to onClick. The skip
 * button is visible only when the app config's wechat_login entry allows skipping, and it opens
 * MainActivity and closes this screen. Login starts WxAuthHelper's login with the appid and secret
 * of the withdraw way selected in UserSession, or shows an error toast when none is selected.
 */
package com.elvalia.industrializations.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.screen.AgeDialog;
import app.screen.LoginCallback;
import app.net.callback.UserSession;
import app.net.callback.WxAuthHelper;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.AppConfigBean;
import com.elvalia.industrializations.bean.UserInfo;
import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.MainActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


    public static final int DEFAULT_FLAG = 0x0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ImageView loginBg = findViewById(R.id.login_bg);
        Uri uri = Uri.parse("file:///android_asset/bg_login_img.png");
        // Uses the application context when the image view is missing; the mipmap resource is
        // passed as the fallback image.
        HttpUtils.loadImageOrGif(loginBg!=null?loginBg.getContext(): App.instance.getContext(),loginBg, uri,R.mipmap.ic_uvrewj_default_ytxmu_cover);

        TextView highlightText = findViewById(R.id.tv_answer);
        highlightText.setTextColor(ContextCompat.getColor(getContext(), R.color.agreement_unchecked));
        highlightText.setText(AppHelper.getStringConfig().getPrivacy_tips());


        TextView skip = findViewById(R.id.btn_skip);
        AppConfigBean config = AppHelper.appConfig;
        // Skipping is offered only when both the config and its wechat_login entry exist and allow
        // it; otherwise the button is hidden.
        boolean canSkip = config != null && config.getWechat_login() != null ? config.getWechat_login().isSkip() : false;
        skip.setVisibility(canSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(this);

        findViewById(R.id.btn_age).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);

        TextView loginName = findViewById(R.id.login_name);
        loginName.setText(AppHelper.getStringConfig().getWx_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_age:
                try {
                    // Any error from building or showing the dialog is swallowed, so the tap
                    // cannot crash the screen.
                    new AgeDialog(getContext()).show();
                } catch (Throwable t) {
                }
                break;
            case R.id.btn_login:
                UserInfo.WithdrawWayListBean bean = UserSession.getInstance().selectedWithdrawWay;
                // A null bean means no withdraw way is selected, so there are no credentials to
                // log in with.
                if (null != bean) {
                    WxAuthHelper.getInstance()
                            .login(bean.getAppid(), bean.getAppsecret(),new LoginCallback(this));
                } else {
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWx_error8(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class creates the
        // screen.
        immersive = true;
        super.onCreate(savedInstanceState);
    }
}
