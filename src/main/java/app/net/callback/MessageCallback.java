package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;

import com.google.gson.JsonObject;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * A request answered only by a message: success passes the data on, failure the code and message.
 */
public final class MessageCallback extends BaseCallback<JsonObject> {
    public final ApiCallback callback;

    public MessageCallback(Context context, String text, ApiCallback callback) {
        super(context, text);
        this.callback = callback;
    }

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        super.onFailure(baseBean);
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<JsonObject> result) {
        if (callback != null) {
            callback.onSuccess(result.getData());
        }
    }
}
