package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;

import com.elvalia.industrializations.bean.WithdrawalBean;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * Withdrawal list or result: passes the WithdrawalBean or the failure code and message on.
 */
public final class WithdrawalCallback extends BaseCallback<WithdrawalBean> {
    public final ApiCallback callback;

    public WithdrawalCallback(Context context, boolean refreshing, ApiCallback callback) {
        super(context);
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
    public void onSuccess(BaseBean<WithdrawalBean> result) {
        if (callback != null) {
            callback.onSuccess(result.getData());
        }
    }
}
