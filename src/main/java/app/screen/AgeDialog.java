/*
 * Shows a dialog whose title and body come from the shared string config, with tappable links in
 * the body; the close view is the only view wired to this class's onClick, and tapping it
 * dismisses the dialog.
 */
package app.screen;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.device.AppHelper;
import app.device.StatusBarUtil;

import com.dealers.penalize.maker.R;

public class AgeDialog extends BaseDialog implements View.OnClickListener {
    public AgeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_age;
    }

    @Override
    public void initViews() {
        // Passes 60 dp, converted to pixels for the current screen density, to the base dialog's
        // width setter.
        setWidth(StatusBarUtil.dpToPx(60.0F));
        findViewById(R.id.dialog_close).setOnClickListener(this);
        String content = AppHelper.getStringConfig().getLogin_tips2();
        TextView contentView = (TextView) findViewById(R.id.dialog_content);
        contentView.setText(content);
        // LinkMovementMethod is what lets link spans in the config text respond to taps; without
        // it they render but do nothing.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView titleView = (TextView) findViewById(R.id.dg_title);
        titleView.setText(AppHelper.getStringConfig().getLogin_tips3());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
