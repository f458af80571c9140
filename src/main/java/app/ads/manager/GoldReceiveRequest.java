/*
 * Request callback for a gold-receive result. On success it updates the reward ad filter from
 * play_ad_type when data is present, then passes the data, possibly null, to the optional
 * ApiCallback. On failure it forwards the code and message without calling the base failure
 * handler.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Context;

import app.ads.ApiCallback;
import app.net.callback.BaseCallback;

import com.lordemex.clann.evaporate.bean.BaseBean;
import com.elvalia.industrializations.bean.GoldReceive;

public final class GoldReceiveRequest extends BaseCallback<GoldReceive> {
    public final ApiCallback callback;
    public final Activity activity;


    @Override
    public void onFailure(BaseBean<?> baseBean) {
        if (this.callback != null) {
            this.callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<GoldReceive> baseBean) {
        if (baseBean.getData() != null) {
            AdSdkHelper.setFilterIds(baseBean.getData().getPlay_ad_type());
        }
        if (this.callback != null) {
            // Unlike AnswerWithAdRequest, null data is still reported as a success.
            this.callback.onSuccess(baseBean.getData());
        }
    }

    public GoldReceiveRequest(Context context, String loadingText, Activity activity, ApiCallback callback) {
        super(context, loadingText);
        this.activity = activity;
        this.callback = callback;
    }
}
