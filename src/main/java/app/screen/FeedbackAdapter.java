/*
 * List adapter that binds each feedback string into the text view of an item_feedback row.
 */
package app.screen;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dealers.penalize.maker.R;

public class FeedbackAdapter extends BaseQuickAdapter {
    public FeedbackAdapter() {
        super(R.layout.item_feedback, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items must be Strings, since any other type fails the cast; a null item leaves the row
        // unbound.
        String bean = (String) item;
        if (bean == null) {
            return;
        }
        // Tagging the row with its string lets code that holds only the view read the item back.
        holder.itemView.setTag(bean);
        holder.setText(R.id.item_content, bean);
    }
}
