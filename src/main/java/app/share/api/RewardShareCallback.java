/*
 * Adapts a BaseCallback for reward-claim responses to a plain ApiCallback. Failures run the base
 * handling first and then forward the code and message. Successes forward only the unwrapped
 * RewardShareResult. With a null callback, only the base failure handling runs.
 */
package app.share.api;

import android.content.Context;

import app.ads.ApiCallback;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;
import com.alderio.pediatrics.share.bean.RewardShareResult;

public final class RewardShareCallback extends BaseCallback<RewardShareResult> {
    public final ApiCallback callback;
    public RewardShareCallback(Context context, ApiCallback callback) {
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
    public void onSuccess(BaseBean<RewardShareResult> result) {
        if(callback != null){
            // Only the payload is passed on. RewardDialogCallback casts it back to
            // RewardShareResult.
            callback.onSuccess(result.getData());
        }

    }
}
