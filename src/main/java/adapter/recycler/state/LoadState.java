/*
 * Outcome of the last load-more attempt, used by LoadMoreModule.
 */
package adapter.recycler.state;

public enum LoadState {
    Complete, Loading, Fail
}
