/*
 * A zero-argument function that always returns null, shared through one instance.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullDefault extends Lambda implements Function0 {
    public static final NullDefault INSTANCE = new NullDefault(0);

    public NullDefault(int i) {
        // The 0 passed up is the function's arity.
        super(i);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
