/*
 * Combines a Boolean with a coroutine context element, giving true when the Boolean is already
 * true or the element is a CopyableContextElement.
 */
package app.sdk;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanOrCombiner extends Lambda implements Function2 {
    public static final BooleanOrCombiner INSTANCE = new BooleanOrCombiner(2);

    public BooleanOrCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Once the Boolean is true, the short-circuit OR skips the element, so the element is
        // neither cast nor checked.
        return ((Boolean) obj).booleanValue() || (((CoroutineContext.Element) obj2) instanceof CopyableContextElement);
    }
}
