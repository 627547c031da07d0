package unnamed;

/**
 * The header cell of the pull-to-refresh layout, made by an AdViewFactory.
 */
public interface AdCell extends LoadMoreComponent {
}
