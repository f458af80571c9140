/*
 * Collects a feedback type and message and submits them to the server. Tapping the type row opens
 * FeedbackSelectActivity with request code 1; onActivityResult stores the chosen type in
 * selectedType and shows it in sub3View. The submit button checks the text and the type, showing a
 * toast for whichever is missing, and otherwise sends both through ApiService.feedback, handled by
 * MessageCallback and FeedbackCallback.
 */
package com.elvalia.industrializations.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.ui.ApiService;
import app.device.AppHelper;
import app.screen.FeedbackCallback;
import app.net.callback.MessageCallback;

import com.dealers.penalize.maker.R;
import com.lordemex.clann.evaporate.FeedbackSelectActivity;
import com.elvalia.industrializations.bean.StringJson;
import com.alderio.pediatrics.huiyi.widget.ToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackEditActivity extends BaseActivity {

    public String selectedType;

    public TextView sub3View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class creates the
        // screen.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_edit;
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("问题反馈");
        toolBar.adaptStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.ToolBarListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }

        });

        StringJson stringJson = AppHelper.getStringConfig();
        ((TextView)findViewById(R.id.tv_sub1)).setText(stringJson.getFeed_sub1());
        ((TextView)findViewById(R.id.tv_sub2)).setText(stringJson.getFeed_sub2());
        sub3View = findViewById(R.id.tv_sub3);

        findViewById(R.id.sub_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FeedbackEditActivity.this, FeedbackSelectActivity.class);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent,1);

            }
        });

        TextView inputTextView = findViewById(R.id.input_num);
        EditText editText = findViewById(R.id.input_et);
        editText.setHint(stringJson.getFeed_hint());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the raw characters, whitespace included; 12 typed characters show
                // "12/200". The 200 appears only in the display and is not enforced here.
                inputTextView.setText(String.format("%s/200", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextView tv = findViewById(R.id.feed_submit);
        tv.setText(stringJson.getFeed_submit());

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input made only of whitespace counts as empty and shows the tips1
                // toast.
                String word = editText.getText().toString().trim();
                if(TextUtils.isEmpty(word)){
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getFeed_tips1(),Toast.LENGTH_SHORT);
                    return;
                }
                String text;
                // A missing type shows the tips3 toast, and nothing is sent until a type is
                // chosen.
                if(TextUtils.isEmpty(selectedType)){
                    text = AppHelper.getStringConfig().getFeed_tips3();
                }else if(TextUtils.isEmpty(word)){
                    text = AppHelper.getStringConfig().getFeed_tips2();
                }else{
                    FeedbackCallback callback = new FeedbackCallback(FeedbackEditActivity.this);
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread, with MessageCallback given a "submitting" label.
                    HttpUtils.buildRetrofit().create(ApiService.class).feedback(selectedType, word)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MessageCallback(FeedbackEditActivity.this, "提交中…", callback));
                    return;
                }
                HttpUtils.showToast(text);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the select screen replaces the type; a cancelled pick
        // keeps the previous one.
        if(requestCode==1 && resultCode==RESULT_OK){
            this.selectedType = data.getStringExtra("select");
            sub3View.setText(selectedType);
        }
    }
}
