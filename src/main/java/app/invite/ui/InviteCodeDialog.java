/*
 * Shows a dialog where the user types an invite code and submits it. Its title, description, input
 * hint and button text all come from AppHelper's string config. Pressing submit trims the input.
 * An empty result shows the hint again as a toast. Otherwise the code goes to
 * HttpUtils.requestJson with a callback that toasts the failure message, or on success toasts a
 * confirmation and closes the dialog.
 */
package app.invite.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ApiCallback;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;

/**
 * 邀请码兑换
 */
public class InviteCodeDialog extends BaseDialog {

    public InviteCodeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_input;
    }

    @Override
    public void initViews() {
        setDefaultWidth();
        // The close button only dismisses the dialog. Nothing typed is sent.
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.title_tv)).setText(AppHelper.getStringConfig().getBind_title());
        ((TextView) findViewById(R.id.code_desc)).setText(AppHelper.getStringConfig().getInvite_code_desc());

        EditText inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);
        inviteCodeInput.setHint(AppHelper.getStringConfig().getBind_tips2());

        TextView submitView = (TextView) findViewById(R.id.invite_code_submit);
        submitView.setText(AppHelper.getStringConfig().getSubmit_btn1());
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and never reaches the
                // request.
                String code = inviteCodeInput.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    HttpUtils.showToast(AppHelper.getStringConfig().getBind_tips2());
                }else {
                    // The dialog is dismissed only in onSuccess. On failure it stays open and
                    // keeps the typed code, so the user can correct it.
                    HttpUtils.requestJson(code, getContext(), new ApiCallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            HttpUtils.showToast(message);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            HttpUtils.showToast(AppHelper.getStringConfig().getBind_tips());
                            // The qualified this is needed because a plain this here refers to the
                            // anonymous ApiCallback, not the dialog.
                            InviteCodeDialog.this.dismiss();
                        }
                    });

                }

            }
        });
    }
}
