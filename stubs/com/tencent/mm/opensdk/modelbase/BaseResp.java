// Stand-in for the WeChat OpenSDK's BaseResp (sign-in service: works only through the WeChat app, not here).
package com.tencent.mm.opensdk.modelbase;

/**
 * Unlike the OpenSDK, there are no transaction, openId or ErrCode constants.
 */
public abstract class BaseResp {
    public int errCode; // 0: done
    public String errStr;
}
