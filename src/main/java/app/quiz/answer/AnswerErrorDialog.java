/*
 * Shows a wrong-answer dialog whose title and content come from the string config and which closes
 * itself three seconds after show(). dismiss() drops the pending timer, so a manual close leaves
 * nothing queued.
 */
package app.quiz.answer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.device.AppHelper;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;

public class AnswerErrorDialog extends BaseDialog {
    public Handler handler;

    public AnswerErrorDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_error;
    }

    @Override
    public void dismiss() {
        if (null != handler) {
            // Clearing and nulling the handler also makes repeat dismiss calls, including the
            // timer's own, skip this block.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
            handler = null;
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        setDefaultWidth();
    }

    @Override
    public void show() {
        super.show();
        ((TextView) (findViewById(R.id.dg_title))).setText(AppHelper.getStringConfig().getAnswer_error_title());
        ((TextView) (findViewById(R.id.dg_content))).setText(AppHelper.getStringConfig().getAnswer_error_content());
        handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
    }
}
