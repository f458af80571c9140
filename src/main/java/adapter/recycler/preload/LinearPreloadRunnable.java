/*
 * Sets the owning module's shouldPreload flag when a linear list does not fit entirely on screen.
 */
package adapter.recycler.preload;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearPreloadRunnable implements Runnable {
    public final LoadMoreModule owner;
    public final RecyclerView.LayoutManager manager;

    public LinearPreloadRunnable(LoadMoreModule owner, RecyclerView.LayoutManager manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The cast requires a LinearLayoutManager; any other manager type throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
        int nextPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
        boolean notFullyVisible = true;


        // Everything fits only when item 0 and the last item are both fully visible, e.g.
        // positions 0 and 9 of 10 items.
        if (nextPosition == owner.adapter.getItemCount() && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            notFullyVisible = false;
        }
        if (notFullyVisible) {
            owner.shouldPreload = true;
        }
    }
}
