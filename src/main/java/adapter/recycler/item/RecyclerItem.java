package adapter.recycler.item;

/**
 * A list item that is either a header or a normal row.
 */
public interface RecyclerItem {
    /**
     * The view type this item maps to in the adapter; isHeader is reported separately.
     */
    int getItemType();

    boolean isHeader();
}
