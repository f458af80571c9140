/*
 * Shows one answer option and, when tapped, reports the answer's index number to a listener and
 * then reveals a right or wrong mark on itself. The listener is read at tap time, so it may be
 * registered before or after setData.
 */
package com.alderio.pediatrics.huiyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.BaseFrameLayout;

import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.AnswerData;

/**
 * 答案选择按钮
 */
public class AnswerButton extends BaseFrameLayout {
    public TextView answerText;
    public ImageView rightIcon;

    public AnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        answerText = findViewById(R.id.btn_answer);
        rightIcon = findViewById(R.id.answer_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_answer_btn;
    }

    /**
     * Each call hides the mark again and replaces the click handler, so a reused button reacts
     * only to the newest answer bound to it.
     */
    public void setData(final AnswerData.CheckpointBean.AnswerBean answer) {
        answerText.setText(answer.getTitle());
        rightIcon.setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener hears of the choice before the mark is drawn; without a
                    // listener the mark is still shown.
                    listener.onAnswerSelected(answer.getIndex_num());
                }
                rightIcon.setVisibility(VISIBLE);
                // The literal comes first, so a null is_true gives false: "1" picks the right
                // mark, and anything else, such as "0" or null, picks the error mark.
                if ("1".equals(answer.getIs_true())) {
                    rightIcon.setImageResource(R.mipmap.ic_zti_answer_fhv_right);
                } else {
                    rightIcon.setImageResource(R.mipmap.ic_uahh_answer_kqd_error);
                }
            }
        });
    }

    public OnAnswerClickListener listener;

    public void setOnBtnClickListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerClickListener {
        void onAnswerSelected(String indexNum);
    }
}
