/*
 * Dialog that reports a finished withdrawal. showSuccess opens it, fills the title and amount, and
 * swaps in the configured tips and button text when a tips string exists. A click on the button
 * closes it.
 */
package app.screen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.AppHelper;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.StringJson;

public class WithdrawSuccessDialog extends BaseDialog implements View.OnClickListener {

    public WithdrawSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    public void initViews() {
        setDefaultWidth();
        // Only the button gets this listener, so onClick needs no id check.
        findViewById(R.id.dg_btn).setOnClickListener(this);
    }

    /**
     * Shows the dialog first so that findViewById can resolve the views, then fills them. An empty
     * title falls back to the configured success title.
     */
    public void showSuccess(String money, String title) {
        // Must come before the lookups below, as the Javadoc says.
        show();
        StringJson stringConfig = AppHelper.getStringConfig();
        TextView dg_title = findViewById(R.id.dg_title);
        dg_title.setText(TextUtils.isEmpty(title)?stringConfig.getWithdraw_success():title);
        TextView tv_money = findViewById(R.id.dg_coin);
        tv_money.setText(money);
        // The button text changes only together with the tips; an empty tips string keeps the
        // layout's own tips and button text.
        if(!TextUtils.isEmpty(stringConfig.getWithdraw_tips5())){
            ((TextView)findViewById(R.id.dg_tips)).setText(stringConfig.getWithdraw_tips5());
            ((TextView)findViewById(R.id.dg_btn)).setText(stringConfig.getWithdraw_button2());
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
