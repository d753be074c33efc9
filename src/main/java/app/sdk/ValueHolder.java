/*
 * BaseHolder subclass adding nothing; its constructor passes the Function0 straight to BaseHolder.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;

public final class ValueHolder<T> extends BaseHolder<T> {
    public ValueHolder(Function0<? extends T> function0) {
        super(function0);
    }
}
