// Stand-in for the WeChat OpenSDK's SendAuth (sign-in service: works only through the WeChat app, not
// here): the sign-in request and the response the WeChat app sends back in an intent's extras.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope, state;
    }

    /**
     * Unlike the OpenSDK's Resp, there are no url, lang or country fields.
     */
    public static class Resp extends BaseResp {
        static final String CODE = "wx_auth_code", STATE = "wx_auth_state", ERR_CODE = "wx_err_code", ERR_STR = "wx_err_str";
        public String code, state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(ERR_CODE);
            errStr = bundle.getString(ERR_STR);
            code = bundle.getString(CODE);
            state = bundle.getString(STATE);
        }

        public static boolean isIn(Bundle bundle) { return bundle != null && bundle.containsKey(ERR_CODE); }

        public void toBundle(Bundle bundle) {
            bundle.putInt(ERR_CODE, errCode);
            bundle.putString(ERR_STR, errStr);
            bundle.putString(CODE, code);
            bundle.putString(STATE, state);
        }
    }
}
