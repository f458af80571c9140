/*
 * Lets the user pick a feedback category for the caller. initView sets up the toolbar and parses
 * the feed_content JSON string from the string config into strings. It shows them in a
 * RecyclerView, and on a tap it sets RESULT_OK with the chosen text and finishes.
 */
package com.lordemex.clann.evaporate;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.base.ui.StringListTypeToken;
import app.device.AppHelper;
import app.screen.FeedbackAdapter;

import com.alderio.pediatrics.huiyi.widget.ToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dealers.penalize.maker.R;
import com.google.gson.Gson;

import java.util.List;

/** Lists the feedback types (string config feed_content, a JSON list) and returns the chosen one as "select". */
public class FeedbackSelectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_select;
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(AppHelper.getStringConfig().getFeed_sub1());
        toolBar.adaptStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.ToolBarListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }
        });
        // StringListTypeToken supplies the generic List<String> type Gson needs. Malformed JSON
        // makes fromJson throw inside initView, and a null config string yields a null list.
        List<String> types = new Gson().fromJson(AppHelper.getStringConfig().getFeed_content(), new StringListTypeToken(this).getType());
        FeedbackAdapter adapter = new FeedbackAdapter();
        adapter.setList(types);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // The result comes from the tapped view's tag, not from the list at position, so
                // it depends on each row being tagged with its text; an untagged row returns null.
                setResult(RESULT_OK, new Intent().putExtra("select", (String) view.getTag()));
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
