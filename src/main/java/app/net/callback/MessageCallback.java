/*
 * Adapts a typed API response to the untyped ApiCallback. Subclasses do their own work in
 * onSuccess, then call super to forward the data.
 */
package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * Passes a response on: success passes the data, failure the code and message.
 */
public class MessageCallback<T> extends BaseCallback<T> {
    public final ApiCallback callback;

    public MessageCallback(Context context, String text, ApiCallback callback) {
        super(context, text);
        this.callback = callback;
    }

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        // Logs through BaseCallback first; with a null callback, logging is all that happens.
        super.onFailure(baseBean);
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<T> result) {
        if (callback != null) {
            // The data is forwarded as is, even when null.
            callback.onSuccess(result.getData());
        }
    }
}
