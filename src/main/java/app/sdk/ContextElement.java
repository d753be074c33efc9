/*
 * A single coroutine context element that carries its own key and behaves as a context holding
 * only itself. plus, get and minusKey use Kotlin's default element behaviour, which matches by the
 * stored key. fold applies the operation exactly once, to this element.
 */
package app.sdk;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for a coroutine context element identified by its key.
 */
public abstract class ContextElement implements CoroutineContext.Element {

    public final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default plus merges the other context into this one; where both hold an element with
        // the same key, the element from the other context wins.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Returns the empty context when the key equals this element's key, and otherwise returns
        // this element unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
