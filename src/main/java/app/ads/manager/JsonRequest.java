/*
 * Request callback that hands a raw JSONObject result to an optional ApiCallback. It forwards the
 * failure code and message or the data as is, and does nothing more than check the callback for
 * null.
 */
package app.ads.manager;

import android.content.Context;

import app.ads.ApiCallback;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;

import org.json.JSONObject;

public final class JsonRequest extends BaseCallback<JSONObject> {
    public final ApiCallback callback;

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        if (this.callback != null) {
            this.callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {
        if (this.callback != null) {
            // The data may be null and is passed on unchanged.
            this.callback.onSuccess(baseBean.getData());
        }
    }

    public JsonRequest(Context context, String loadingText, ApiCallback callback) {
        super(context, loadingText);
        this.callback = callback;
    }
}
