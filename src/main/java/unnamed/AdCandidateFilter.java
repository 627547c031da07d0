/*
 * A one-method predicate over a non-null AdStyleConfigurer, so a filter can be supplied as a
 * lambda.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 过滤广告候选者
 */
public interface AdCandidateFilter {
    boolean test(@NonNull final AdStyleConfigurer adStyleConfigurer);
}
