/*
 * Acts on how QqDialog was closed during withdrawal. Code 1001 from the close icon reloads the
 * withdraw info with the selected item's id and money; code 1002 from the main button opens QQ
 * with the selected item's service key. Other codes are ignored, and both branches need
 * activity.selectedBean to be set.
 */
package app.screen;

import app.ui.BaseDialog;
import app.device.AppHelper;

import com.elvalia.industrializations.view.WithdrawActivity;

public class WithdrawDialogListener implements BaseDialog.OnDismissListener {
    public final WithdrawActivity activity;

    public WithdrawDialogListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int which) {
        if (1001 == which) {
            activity.loadWithdrawInfo(true, activity.selectedBean.getId(), activity.selectedBean.getMoney());
        } else if (1002 == which) {
            // 跳转客服
            String key = activity.selectedBean.getService_qq().getKey();
            AppHelper.openQqScan(activity, key);
        }
    }
}
