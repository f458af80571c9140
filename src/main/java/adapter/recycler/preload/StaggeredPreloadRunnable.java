/*
 * Sets the owning module's shouldPreload flag when the highest fully visible position in a
 * staggered grid is not the adapter's last item.
 */
package adapter.recycler.preload;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredPreloadRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;
    public final LoadMoreModule owner;

    public StaggeredPreloadRunnable(RecyclerView.LayoutManager layoutManager, LoadMoreModule owner) {
        this.layoutManager = layoutManager;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        int spanCount = gridLayoutManager.getSpanCount();
        int lastPosition = -1;

        // One slot per span, which the layout manager fills with that span's last fully visible
        // position.
        int[] into = new int[spanCount];

        gridLayoutManager.findLastCompletelyVisibleItemPositions(into);
        // True when spanCount is nonzero; the loop keeps the largest position, e.g. spans {7, 9}
        // give 9, and with 10 items 9 + 1 equals the count, so no preload.
        if ((spanCount == 0 ? 1 : 0) == 0) {
            int i = 0;
            for (; i < spanCount; i++) {
                int value = into[i];
                if (value > lastPosition) {
                    lastPosition = value;
                }
            }
        }

        // the list does not fit on one screen
        if (lastPosition + 1 != owner.adapter.getItemCount()) {
            owner.shouldPreload = true;
        }
    }
}
