/*
 * A coroutine context key that links a subtype's key to a base key and holds a function that casts
 * an element to the subtype.
 */
package app.sdk;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public abstract class SafeCastKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> safeCast;

    public SafeCastKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>)safeCast;
        CoroutineContext.Key<?> topmostKey = baseKey;
        // A SafeCastKey base is replaced by its own base key, which was flattened the same way, so
        // chained keys point at the root key.
        if (baseKey instanceof SafeCastKey) {
            topmostKey = ((SafeCastKey)baseKey).baseKey;
        }
        this.baseKey = topmostKey;
    }
}
