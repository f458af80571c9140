/*
 * Adapter for withdrawal amount options with one selected position and two layout modes. convert
 * fills the amount with its configured suffix and the description, sizes the row by mode, and
 * picks one of three looks: selected and available, available, or unavailable. A row is available
 * when its status is "1", read by resolveStatus from the valid status in compact mode and the
 * plain status otherwise.
 */
package app.screen;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.AppHelper;
import app.device.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.WithdrawalBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WithdrawAdapter extends BaseQuickAdapter {

    /**
     * -1 means no selection. It is compared with the holder's absolute adapter position, so rows
     * must be rebound after it changes.
     */
    public int selectedPosition = -1;
    /**
     * Above 0 gives compact mode: 53 dp rows, no description and the valid status. 0 or less gives
     * 66 dp rows with the description and the plain status.
     */
    public int layoutMode = 0;

    public WithdrawAdapter() {
        super(R.layout.view_with_item, null);
        addChildClickViewIds(R.id.item_root);
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        WithdrawalBean.NormalBean money = (WithdrawalBean.NormalBean) obj;
        if (money == null) {
            return;
        }
        // The root view carries the bean so a child-click handler can read which option was
        // tapped.
        holder.getView(R.id.item_root).setTag(money);
        // Rows with an empty amount show no amount and are drawn as unavailable.
        if(!TextUtils.isEmpty(money.getMoney())){
            TextView moneyView = (TextView) holder.getView(R.id.item_money);
            TextView labelView = (TextView) holder.getView(R.id.item_label);
            TextView descView = (TextView) holder.getView(R.id.item_desc);
            moneyView.setText(money.getMoney() + AppHelper.getStringConfig().getWithdraw_lable());
            descView.setText(money.getDescribe());

            View itemRoot = holder.getView(R.id.item_root);
            // The dp value is converted to pixels and written into the existing layout params.
            itemRoot.getLayoutParams().height = StatusBarUtil.dpToPx(this.layoutMode > 0 ? 53f : 66f);

            if (this.layoutMode > 0) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
            }

            // The selected look needs both the selected position and status "1"; a selected but
            // unavailable row falls through to the unavailable look.
            if(holder.getAbsoluteAdapterPosition() == this.selectedPosition && "1".equals(resolveStatus(money))){
                itemRoot.setBackgroundResource(R.drawable.selector_with);
                itemRoot.setSelected(true);
                moneyView.setTextColor(Color.parseColor("#FF4000"));
                labelView.setTextColor(Color.parseColor("#FF4000"));
                descView.setTextColor(Color.parseColor("#B8523A"));
            }else if ("1".equals(resolveStatus(money))) {
                itemRoot.setBackgroundResource(R.drawable.selector_with);
                itemRoot.setSelected(false);
                moneyView.setTextColor(Color.parseColor("#FFFFFF"));
                moneyView.setTextColor(Color.parseColor("#000000"));
                labelView.setTextColor(Color.parseColor("#000000"));
                descView.setTextColor(Color.parseColor("#B8523A"));
            } else {
                itemRoot.setBackgroundResource(R.drawable.selector_with_none);
                moneyView.setTextColor(Color.parseColor("#333333"));
                labelView.setTextColor(Color.parseColor("#333333"));
                descView.setTextColor(Color.parseColor("#80B8523A"));
            }
        } else {
            // Only the texts and the background are reset, so the height, colours and description
            // visibility from an earlier bind of a recycled holder remain.
            holder.setText(R.id.item_money, "").setText(R.id.item_desc, "");
            holder.getView(R.id.item_root).setBackgroundResource(R.drawable.selector_with_none);
        }
    }

    /**
     * Partial rebind on payload: redraws the selected state together with its text colours.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, Object obj, @NotNull List payloads) {
        // The payload list is ignored, and the full bind runs again.
        convert(holder, obj);
    }

    // 紧凑布局看有效状态，否则看普通状态
    public String resolveStatus(WithdrawalBean.NormalBean withdrawBean) {
        // Expects a non-null bean; convert calls this only after its own null check.
        return this.layoutMode > 0 ? withdrawBean.getValid_status() : withdrawBean.getStatus();
    }
}
