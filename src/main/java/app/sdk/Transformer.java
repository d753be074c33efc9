package app.sdk;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A transformer of one type into another.
 */
public interface Transformer<F, T> {
    /**
     * Input and result may both be null, so implementations must handle null.
     */
    @NullableDecl
    T apply(@NullableDecl F input);
}
