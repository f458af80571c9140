/*
 * Click handler that starts another load only when the owner's state is Fail or Complete; a click
 * in any other state is ignored.
 */
package adapter.recycler.preload;

import android.view.View;

import adapter.recycler.state.LoadState;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final LoadMoreModule owner;

    public LoadMoreClickListener(LoadMoreModule owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LoadState state = owner.loadState;
        if (state == LoadState.Fail || state == LoadState.Complete) {
            owner.loadMore();
        }
    }
}
