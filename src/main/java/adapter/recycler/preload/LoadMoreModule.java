package adapter.recycler.preload;

import androidx.recyclerview.widget.RecyclerView;

import adapter.recycler.state.LoadState;

/**
 * Load-more state of a list; onLoadMore fetches the next page.
 */
public class LoadMoreModule {
    public RecyclerView.Adapter<?> adapter;
    public boolean shouldPreload;
    public LoadState loadState = LoadState.Complete;
    public Runnable onLoadMore;

    /**
     * State becomes Loading before the hook runs, so with a null onLoadMore it stays Loading.
     */
    public void loadMore() {
        loadState = LoadState.Loading;
        if (onLoadMore != null) onLoadMore.run();
    }
}
