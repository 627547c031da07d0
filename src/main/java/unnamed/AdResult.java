package unnamed;

/**
 * What a refresh or a load-more hands back to its ResultCallback / AdResultListener.
 */
public interface AdResult {
}
