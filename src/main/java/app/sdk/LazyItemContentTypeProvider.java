/*
 * Returns the same content type for every index; the index is only unboxed, so a non-Number
 * argument fails the cast.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LazyItemContentTypeProvider extends Lambda implements Function1 {
    public final Object contentType;

    public LazyItemContentTypeProvider(Object contentType) {
        super(1);
        this.contentType = contentType;
    }

    @Override
    public final Object invoke(Object index) {
        ((Number) index).intValue();
        return contentType;
    }
}
