/*
 * Shows withdrawal records. initView builds the toolbar, the empty-state text and a list backed by
 * NotesAdapter. It then requests withdrawNotes with the type extra on an IO thread and handles the
 * reply on the main thread. On success the records fill the adapter and the empty view shows when
 * there are none; on failure the message is toasted and the empty view shown. adapter and
 * emptyView are fields so the callback can reach them.
 */
package com.lordemex.clann.evaporate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.net.callback.BaseCallback;
import app.screen.NotesAdapter;
import app.ui.ApiService;

import com.alderio.pediatrics.huiyi.widget.ToolBar;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.NotesBean;
import com.lordemex.clann.evaporate.bean.BaseBean;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Withdrawal records of one kind: extra "type" is "16" for red packets, "0" for coins.
 */
public class WithdrawNotesActivity extends BaseActivity {
    public NotesAdapter adapter;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_notes;
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("提现记录");
        toolBar.adaptStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.ToolBarListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }
        });
        emptyView = findViewById(R.id.notes_empty);
        emptyView.setText(AppHelper.getStringConfig().getWithdraw_empty());
        RecyclerView list = findViewById(R.id.notes_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the request starts, so the callback always has one to
        // fill.
        list.setAdapter(adapter = new NotesAdapter());
        // A missing type extra sends a null field, and Retrofit leaves null @Field values out of
        // the form.
        HttpUtils.buildRetrofit().create(ApiService.class).withdrawNotes(getIntent().getStringExtra("type"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<NotesBean>(this) {
                    @Override
                    public void onSuccess(BaseBean<NotesBean> result) {
                        // A null data and a null list both become null, which the adapter receives
                        // and the next line treats as empty.
                        List<NotesBean.ListBean> notes = result.getData() == null ? null : result.getData().getList();
                        adapter.setList(notes);
                        emptyView.setVisibility(notes == null || notes.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(BaseBean<?> error) {
                        super.onFailure(error);
                        HttpUtils.showToast(error.getMessage());
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
