/*
 * Section adapter for records. Header rows show a label, and item rows show the amount with a ¥
 * prefix, the account, the date and a review status coloured by value.
 */
package app.screen;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.NotesBean;

public class NotesAdapter extends BaseSectionQuickAdapter {

    public NotesAdapter() {
        super(R.layout.item_with_date, R.layout.item_with_notes, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        NotesBean.ListBean listBean = (NotesBean.ListBean)obj;
        if (listBean == null) return;
        // The tag lets click handling read the row's bean from the item view.
        holder.itemView.setTag(listBean);
        // The amount is concatenated as is, so a null amount shows as "¥null".
        holder.setText(R.id.record_money, "¥" + listBean.getAmount())
                .setText(R.id.record_acount, listBean.getAccount())
                .setText(R.id.record_date, listBean.getDate());

        TextView stateLabel = (TextView) holder.getView(R.id.record_status);
        // Only status "2" shows 审核通过 (approved) in dark grey; any other value, null included,
        // shows 审核中 (under review) in green.
        if ("2".equals(listBean.getStatus())) {
            stateLabel.setText("审核通过");
            stateLabel.setTextColor(Color.parseColor("#333333"));
        } else {
            stateLabel.setText("审核中");
            stateLabel.setTextColor(Color.parseColor("#28C445"));
        }
    }

    @Override
    public void convertHeader(BaseViewHolder holder, SectionEntity obj) {
        // Header entities are cast to the same ListBean type, so headers must be ListBean
        // instances too.
        NotesBean.ListBean listBean = (NotesBean.ListBean)obj;
        if (listBean == null) return;
        holder.setText(R.id.record_label, listBean.getHeader());
    }
}
