/*
 * Defines an immutable set of elements indexed by key, with helpers for single elements. An
 * element answers get with itself when the key matches, and minusKey with the empty context when
 * it matches. plus adds another context by folding its elements into the receiver through
 * PlusAccumulator.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    CoroutineContext plus(CoroutineContext context);

    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    CoroutineContext minusKey(Key<?> key);

    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {

        CoroutineContext.Key<?> getKey();

        final class DefaultImpls {
            public static <E extends CoroutineContext.Element> E get(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals; a match returns the element cast to the key's
                // element type, anything else returns null.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing an element's own key leaves nothing, so the shared empty context is
                // returned; any other key leaves the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }
        }
    }

    final class DefaultImpls {
        public static CoroutineContext plus(CoroutineContext coroutineContext, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding the empty context is a no-op; otherwise each element of the argument is
            // merged in turn, starting from the receiver.
            return context != EmptyContext.INSTANCE ? context.fold(coroutineContext, PlusAccumulator.INSTANCE) : coroutineContext;
        }
    }
}
