/*
 * A frame layout that shows withdrawal amounts in a three-column grid and lets the user select
 * one. initView binds the text views, sets a subtitle from AppHelper's string config and attaches
 * a WithdrawAdapter whose child clicks drive selection. A click counts only when the view's tag is
 * a WithdrawalBean.NormalBean with status "1". Selection is then recorded here and in the adapter
 * and passed to the listener's activity; otherwise a toast is shown.
 */
package com.lordemex.clann.evaporate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseFrameLayout;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.StatusBarUtil;
import app.screen.WithdrawAdapter;
import app.screen.WithdrawPresenter;
import app.view.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.WithdrawalBean;

public class WithdrawalView extends BaseFrameLayout {

    @Override
    public int getLayoutId() {
        return R.layout.view_with;
    }

    /**
     * Created in initView, so this field and the three TextViews are null before initView runs.
     */
    public WithdrawAdapter adapter;
    public MoneyClickListener moneyClickListener;
    public TextView withdrawalLabel;
    public TextView limitMoney;
    public TextView sloganLabel;
    public int selectedPosition = -1; // 默认没有选中

    public WithdrawalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置监听器
    public void setOnMoneyClickListener(MoneyClickListener listener) {
        moneyClickListener = listener;
    }
    @Override
    public void initView() {
        withdrawalLabel = findViewById(R.id.withdrawal_label);
        limitMoney = findViewById(R.id.limit_money);
        sloganLabel = findViewById(R.id.label_slogan);
        TextView viewSub1 = findViewById(R.id.view_sub1);
        viewSub1.setText(AppHelper.getStringConfig().getWithdraw_subtitle3());
        RecyclerView withdrawalRecyclerView = findViewById(R.id.withdrawal_recyclerView);
        withdrawalRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        withdrawalRecyclerView.addItemDecoration(new SpacingItemDecoration(StatusBarUtil.dpToPx( 4.0F))); // 4dp的间距
        adapter = new WithdrawAdapter();
        withdrawalRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if( view.getTag()!=null && view.getTag() instanceof WithdrawalBean.NormalBean){
                    WithdrawalBean.NormalBean tag = (WithdrawalBean.NormalBean) view.getTag();
                    // Clicking the item that is already selected does nothing, so no refresh is
                    // done and the same bean is not assigned again.
                    if( selectedPosition==position ){
                        return;
                    }
                    if( tag!=null ){
                        // When adapter.layoutMode is above 0, valid_status decides; otherwise
                        // status does. For example, with layoutMode 0 and status "1", the item is
                        // selectable even if valid_status is "0".
                        if( "1".equals(WithdrawalView.this.adapter.layoutMode>0?tag.getValid_status():tag.getStatus() )){
                            WithdrawalView.this.adapter.selectedPosition = position;
                            // Refreshes the old selection before selectedPosition is overwritten,
                            // passing the "update" payload so the adapter can rebind only what
                            // changed.
                            WithdrawalView.this.adapter.notifyItemChanged( selectedPosition,"update" );
                            WithdrawalView.this.adapter.notifyItemChanged( position,"update" );
                            // This field and adapter.selectedPosition are separate copies that
                            // must change together. The listener must be a WithdrawPresenter, or
                            // the cast below throws ClassCastException.
                            selectedPosition = position;
                            // The listener is the activity's WithdrawPresenter.
                            if( moneyClickListener!=null ){
                                // 把选中的金额项交给监听方
                                ((WithdrawPresenter) moneyClickListener).activity.selectedBean = tag;
                            }
                        }else {
                            // Shown for items whose chosen status is not "1"; the selection stays
                            // unchanged both on screen and in the adapter.
                            HttpUtils.showToastWithDuration( AppHelper.getStringConfig().getWithdraw_tips4(),Toast.LENGTH_SHORT );
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty interface; the click handler relies only on its WithdrawPresenter implementation.
     */
    public interface MoneyClickListener {

    }
}
