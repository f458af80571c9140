// Stand-in for the WeChat OpenSDK's BaseReq (sign-in service: works only through the WeChat app, not here).
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the OpenSDK's BaseReq has transaction, openId and getType.
 */
public abstract class BaseReq {
}
