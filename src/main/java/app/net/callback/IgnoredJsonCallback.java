/*
 * JSON reports whose success is dropped; a failure is only logged by BaseCallback.
 */
package app.net.callback;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * For reports whose answer nobody needs.
 */
public final class IgnoredJsonCallback extends BaseCallback<JsonObject> {

    public IgnoredJsonCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseBean<JsonObject> baseBean) {
    }
}
