/*
 * Receives WeChat's callback intent and hands it to an IWXAPI: the helper's own, or a new one
 * built with the helper's appId. The activity finishes once handleIntent returns, and the SDK
 * reports the result through onResp. A successful auth response passes its code to the helper's
 * callback; any other response goes to notifyResult.
 */
package com.dealers.penalize.maker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.net.callback.WxAuthHelper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns the sign-in result here; the auth code goes to the login that WxAuthHelper started.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WxAuthHelper helper = WxAuthHelper.getInstance();
        IWXAPI api = helper.api != null ? helper.api : WXAPIFactory.createWXAPI(this, helper.appId, true);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxAuthHelper helper = WxAuthHelper.getInstance();
        // errCode 0 means success in BaseResp. A response that is not a SendAuth.Resp goes to
        // notifyResult even with code 0.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            if (helper.callback != null) {
                helper.callback.onSuccess(((SendAuth.Resp) resp).code);
            }
        } else {
            helper.notifyResult(resp.errCode, resp.errStr);
        }
    }
}
