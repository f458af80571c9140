/*
 * Adapts the sync() reply to UpgradeInfoCallback. Success passes the data straight on, null when
 * there is no upgrade. Failure first runs BaseCallback's own handling and then reports the code
 * and message.
 */
package core.reward.app.net;

import android.content.Context;

import app.net.callback.BaseCallback;
import app.upgrade.UpgradeInfoCallback;

import com.elvalia.industrializations.bean.UpgradeInfo;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * Answer of sync(): the upgrade info (null when there is none) goes to the upgrade callback.
 */
public class SyncObserver extends BaseCallback<UpgradeInfo> {
    public final UpgradeInfoCallback callback;

    public SyncObserver(Context context, UpgradeInfoCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<UpgradeInfo> baseBean) {
        callback.onSuccess(baseBean.getData());
    }

    @Override
    public void onFailure(BaseBean<?> baseBean) {
        super.onFailure(baseBean);
        callback.onFailure(baseBean.getCode(), baseBean.getMessage());
    }
}
