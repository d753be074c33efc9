/*
 * Returns one fixed key for every index; the index is unboxed and otherwise ignored.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LazyItemKeyProvider extends Lambda implements Function1 {
    public final Object key;

    public LazyItemKeyProvider(Object key) {
        super(1);
        this.key = key;
    }

    @Override
    public final Object invoke(Object index) {
        ((Number) index).intValue();
        return key;
    }
}
