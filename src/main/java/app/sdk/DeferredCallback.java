/*
 * Adapts a deferred value to its owner's callback: decoding delegates to decodeValue, and release
 * passes null to the holder's callback.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback<T> extends DeferredBase<T> {
    @Override // app.sdk.DeferredBase
    public final T decode(Source source) {
        return decodeValue(source);
    }

    public DeferredCallback(Owner owner, Resolver resolver) {
        super(owner, resolver);
    }

    @Override // app.sdk.DeferredBase
    public final void release() {
        // When no callback is registered, release does nothing.
        Function1<T, Unit> function1 = owner.holder.callback;
        if (function1 == null) {
            return;
        }
        function1.invoke(null);
    }
}
