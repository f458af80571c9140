package adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseQuickAdapter adapter;

    public ViewHolderClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter recyclerAdapter) {
        this.viewHolder = baseViewHolder;
        this.adapter =recyclerAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Position in the binding adapter; NO_POSITION means the holder is no longer bound, such as during
        // removal, and the click is ignored.
        int layoutPosition = this.viewHolder.getBindingAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION) {
            // no header offset is applied
            layoutPosition += 0;
            // Read at click time, so a listener set after binding is still used.
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                listener.onItemChildClick(this.adapter, view,  layoutPosition);
            }
        }
    }
}
