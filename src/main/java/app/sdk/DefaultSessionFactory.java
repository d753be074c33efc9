/*
 * Two-argument Kotlin function object that ignores both arguments and returns a new Session built
 * with the constant 56 on every call.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultSessionFactory extends Lambda implements Function2 {
    /**
     * Shared instance; the arity 2 matches Function2.
     */
    public static final DefaultSessionFactory INSTANCE = new DefaultSessionFactory(2);

    @Override
    public final Object invoke(Object p0, Object p1) {
        return new Session(56);
    }

    public DefaultSessionFactory(int arity) {
        super(arity);
    }
}
