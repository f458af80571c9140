// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (sign-in service: works only through the WeChat
// app, not here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Unlike the OpenSDK, there is no onReq; only responses arrive.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
