package unnamed;

/**
 * A part of the pull-to-refresh layout (its header cell or its load-more footer): it follows the layout's state.
 */
public interface LoadMoreComponent extends RefreshStateListener {
}
