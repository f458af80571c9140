/*
 * Starts a WeChat login through the WeChat Open SDK and reports problems to an ApiCallback. A
 * shared, lazily created instance keeps the appId, the IWXAPI handle and the callback from the
 * last login call, and notifyResult later forwards to that callback's onFailure. login checks its
 * inputs, registers the app, checks that WeChat is installed, then sends an auth request with
 * scope snsapi_userinfo.
 */
package app.net.callback;

import android.content.Context;
import android.text.TextUtils;

import app.ads.ApiCallback;
import app.device.AppHelper;

import com.alderio.pediatrics.act.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxAuthHelper {

    public static WxAuthHelper instance;
    public String appId;
    public IWXAPI api;
    public ApiCallback callback;

    public static WxAuthHelper getInstance() {
        // Created on first use and returned unchanged on every later call.
        if (instance == null) instance = new WxAuthHelper();
        return instance;
    }

    /**
     * Every result reported here arrives as onFailure with the given code. If no login has stored
     * a callback, nothing happens.
     */
    public void notifyResult(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    public void login(String appId, String state, ApiCallback callback) {
        Context context = App.instance.getContext();
        // Empty inputs fail with code 2001 before anything is stored, so any previous callback and
        // API handle stay in place.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(state)) {
            callback.onFailure(2001, AppHelper.getStringConfig().getWx_error1());
            return;
        }
        this.callback = callback;
        this.appId = appId;
        // The true argument tells the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);

        if (!api.isWXAppInstalled()) {
            if (this.callback != null) {
                this.callback.onFailure(2001, AppHelper.getStringConfig().getWx_error1());
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_answer";
        //用api调用sendReq()方法发起微信授权请求
        if (!api.sendReq(req)) {
            if (this.callback != null) {
                this.callback.onFailure(2001, AppHelper.getStringConfig().getWx_error2());
            }
        }

    }

}
