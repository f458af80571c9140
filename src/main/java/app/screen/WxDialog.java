/*
 * Two-button dialog whose title and submit text may come from the string config. A click on submit
 * stores 1 in resultCode and a click on close stores 0, then the dialog is dismissed. Code that
 * reads resultCode after dismissal can tell the two apart.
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

public class WxDialog extends BaseDialog implements View.OnClickListener {

    public WxDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx;
    }

    @Override
    public void initViews() {
        setDefaultWidth();
        StringJson stringConfig = AppHelper.getStringConfig();
        // The submit text is replaced only when a title is configured; an empty title keeps both
        // texts from the layout.
        if(!TextUtils.isEmpty(stringConfig.getWx_title())){
            TextView titleView = findViewById(R.id.dg_title);
            titleView.setText(stringConfig.getWx_title());
            ((TextView)findViewById(R.id.dg_submit)).setText(stringConfig.getWx_btn());
        }
        // Both buttons share this listener, and onClick tells them apart by view id.
        findViewById(R.id.dg_submit).setOnClickListener(this);
        findViewById(R.id.dg_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dg_submit) {
            resultCode = 1;
        } else if (id == R.id.dg_close) {
            // Any other id leaves resultCode unchanged but still dismisses.
            resultCode = 0;
        }
        dismiss();
    }
}
