/*
 * Acts as the fold step that merges one element into a context being built. The element replaces
 * any element with the same key, and if an interceptor is present it is moved to the outer level
 * of the result.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlusAccumulator extends Lambda implements Function2 {
    public static final PlusAccumulator INSTANCE = new PlusAccumulator(2);

    public PlusAccumulator(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineContext coroutineContext = (CoroutineContext) o;
        CoroutineContext.Element element1 = (CoroutineContext.Element) o1;
        CoroutineContext element12 = element1;
        Intrinsics.checkNotNullParameter(coroutineContext, "");
        Intrinsics.checkNotNullParameter(element12, "element");
        // Dropping the element's key first means a repeated key replaces the old element instead
        // of adding a second one.
        CoroutineContext minusKey = coroutineContext.minusKey(element1.getKey());
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // If nothing else remains, the result is the element alone, with no wrapper.
        if (minusKey == emptyContext) {
            return element12;
        }
        // Keeps the interceptor as the outermost element of the combined context
        Interceptor.Key key = Interceptor.Key.INSTANCE;
        Interceptor interceptor = minusKey.get(key);
        if (interceptor == null) {
            return new CombinedContext(element1, minusKey);
        }
        CoroutineContext minusKey2 = minusKey.minusKey(key);
        return minusKey2 == emptyContext ? new CombinedContext(interceptor, element12) : new CombinedContext(interceptor, new CombinedContext(element1, minusKey2));
    }
}
