/*
 * Request callback for answer data. It passes the server result to an optional ApiCallback: the
 * failure code and message after the base handling, or the data object on success.
 */
package app.ads.manager;

import android.content.Context;

import app.ads.ApiCallback;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;
import com.elvalia.industrializations.bean.AnswerData;

public final class AnswerRequest extends BaseCallback<AnswerData> {
    public final ApiCallback callback;

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        // Base failure handling runs first, then the caller is told.
        super.onFailure(baseBean);
        if (this.callback != null) {
            this.callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<AnswerData> baseBean) {
        if (this.callback != null) {
            // Data is forwarded as is, even when null.
            this.callback.onSuccess(baseBean.getData());
        }
    }

    /**
     * The callback may be null; results are then dropped after the base handling.
     */
    public AnswerRequest(Context context, String loadingText, ApiCallback callback) {
        super(context, loadingText);
        this.callback = callback;
    }
}
