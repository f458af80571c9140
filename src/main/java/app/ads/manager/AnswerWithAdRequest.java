/*
 * Request callback for answer data. It also updates the reward ad filter from the response and
 * clears the shared HttpUtils.loading flag on both outcomes before informing the optional
 * ApiCallback. A success with no data reaches the caller as a failure with code 0 and the
 * configured empty-answer message.
 */
package app.ads.manager;

import android.content.Context;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;
import com.elvalia.industrializations.bean.AnswerData;

public final class AnswerWithAdRequest extends BaseCallback<AnswerData> {
    public final ApiCallback callback;
    public final Context activity;

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        super.onFailure(baseBean);
        // Cleared on failure as well as success, so the flag is not left set.
        HttpUtils.loading = false;
        if (this.callback != null) {
            this.callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<AnswerData> baseBean) {
        // Filter ids come from play_ad_type; a null list there resets the filter to the default
        // ["0"] in setFilterIds.
        if (baseBean.getData() != null) {
            AdSdkHelper.setFilterIds(baseBean.getData().getPlay_ad_type());
        }
        HttpUtils.loading = false;
        if (this.callback != null) {
            if (baseBean.getData() != null) {
                this.callback.onSuccess(baseBean.getData());
                return;
            }
            // Reached only when data is null, because the non-null case returns above.
            this.callback.onFailure(0, AppHelper.getStringConfig().getAnswer_empty());
        }
    }

    public AnswerWithAdRequest(Context context, String loadingText, Context activity, ApiCallback callback) {
        super(context, loadingText);
        this.activity = activity;
        this.callback = callback;
    }
}
