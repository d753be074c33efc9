/*
 * Answers feature flag queries and must be closed when it is no longer needed.
 */
package app.sdk;

import java.io.Closeable;

public interface FlagStore extends Closeable {
    boolean isFlagEnabled(FeatureFlag flag);
}
