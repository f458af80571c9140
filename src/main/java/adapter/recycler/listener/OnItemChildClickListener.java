package adapter.recycler.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.recycler.RecyclerAdapter;

/**
 * Receives the adapter, the clicked child view and the item position.
 */
public interface OnItemChildClickListener
{
    void onItemChildClick( @NonNull RecyclerAdapter<?, ?> adapter, @NonNull View view, int position);

}
