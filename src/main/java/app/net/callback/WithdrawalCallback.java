package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;

import com.elvalia.industrializations.bean.WithdrawalBean;

/**
 * Withdrawal list or result: passes the WithdrawalBean or the failure code and message on.
 */
public final class WithdrawalCallback extends MessageCallback<WithdrawalBean> {

    /**
     * The second argument to MessageCallback is always null for this callback.
     */
    public WithdrawalCallback(Context context, boolean refreshing, ApiCallback callback) {
        super(context, null, callback);
    }
}
