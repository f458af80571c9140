/*
 * Dialog that back presses and outside taps do not close, which leaves its two buttons as the
 * user's way out. Before dismissing, the close icon reports 1001 and the main button reports 1002
 * to the dismiss listener, if one is set. WithdrawDialogListener maps these codes to reloading the
 * withdraw info and to opening QQ with a service key.
 */
package app.screen;

import android.content.Context;
import android.view.View;

import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;

public class QqDialog extends BaseDialog {
    public QqDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq;
    }

    @Override
    public void initViews() {
        setDefaultWidth();
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(1001);
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(1002);
                }
                dismiss();
            }
        });
    }
}
