/*
 * Adapts a BaseCallback for share-index responses to a plain ApiCallback. Failures run the base
 * handling and then forward the code and message. Successes forward only the unwrapped
 * ShareIndexBean. With a null callback, only the base failure handling runs.
 */
package app.share.api;

import android.content.Context;

import app.ads.ApiCallback;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;
import com.alderio.pediatrics.share.bean.ShareIndexBean;

public final class ShareIndexCallback extends BaseCallback<ShareIndexBean> {
    public final ApiCallback callback;
    public ShareIndexCallback(Context context, ApiCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        // super runs first, so the base failure behaviour happens even when no callback is set.
        super.onFailure(baseBean);
        if(callback != null){
            callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }

    }

    @Override
    public void onSuccess(BaseBean<ShareIndexBean> result) {
        if(callback != null){
            // Only the payload is forwarded, so the receiver must cast the data to ShareIndexBean.
            callback.onSuccess(result.getData());
        }

    }
}
