package app.screen;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dealers.penalize.maker.R;

public class FeedbackAdapter extends b.d.a.a.a.c_2 {
    public FeedbackAdapter() {
        super(R.layout.item_feedback, null);
    }

    @Override
    public void a(BaseViewHolder holder, Object item) {
        String bean = (String) item;
        if (bean == null) {
            return;
        }
        holder.itemView.setTag(bean);
        holder.setText(R.id.item_content, bean);
    }
}
