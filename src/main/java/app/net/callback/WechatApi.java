/*
 * Static wrappers for two API calls that run on the io scheduler and deliver on the main thread.
 * bindWechat sends the auth code and bind type, then reports the WxBindInfo or the failure to the
 * given ApiCallback. postRequest sends an event name and ignores the reply.
 */
package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.ui.ApiService;

import com.alderio.pediatrics.act.App;
import com.elvalia.industrializations.bean.WxBindInfo;
import com.lordemex.clann.evaporate.bean.BaseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat binding ("1" login, "2" withdraw) and page event reports.
 */
public class WechatApi {

    public static void bindWechat(String code, Context context, String type, final ApiCallback callback) {
        HttpUtils.buildRetrofit().create(ApiService.class).bindWechat(code, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<WxBindInfo>(context) {
                    @Override
                    public void onSuccess(BaseBean<WxBindInfo> result) {
                        // The WxBindInfo is forwarded as is, even when null.
                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(BaseBean<?> error) {
                        // super logs the failure. Network errors reach here with code -1, set by
                        // BaseCallback.onError.
                        super.onFailure(error);
                        if (callback != null) callback.onFailure(error.getCode(), error.getMessage());
                    }
                });
    }

    public static void postRequest(String event) {
        HttpUtils.buildRetrofit().create(ApiService.class).postEvent(event)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IgnoredJsonCallback(App.instance));
    }
}
