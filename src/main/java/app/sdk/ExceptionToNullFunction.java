/*
 * Transformer that casts its input to Exception and maps any Exception to null.
 */
package app.sdk;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ExceptionToNullFunction implements Transformer {
    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object object) {
        Exception exception = (Exception)object;
        return null;
    }
}
