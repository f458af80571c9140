package adapter.recycler;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.recycler.listener.OnItemChildClickListener;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final BaseViewHolder viewHolder;
    public final RecyclerAdapter adapter;

    public ViewHolderClickListener(BaseViewHolder baseViewHolder, RecyclerAdapter recyclerAdapter) {
        this.viewHolder = baseViewHolder;
        this.adapter =recyclerAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Position in the binding adapter; -1 means the holder is no longer bound, such as during
        // removal, and the click is ignored.
        int layoutPosition = this.viewHolder.getBindingAdapterPosition();
        if (layoutPosition != -1) {
            // no header offset is applied
            layoutPosition += 0;
            // Read at click time, so a listener set after binding is still used.
            OnItemChildClickListener listener = adapter.onItemChildClickListener;
            if (listener != null) {
                listener.onItemChildClick(this.adapter, view,  layoutPosition);
            }
        }
    }
}
