/*
 * A two-argument function that ignores both its arguments and returns a new SpendingJarViewModel
 * on each call.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpendingJarViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared instance; arity 2 matches invoke's two arguments.
     */
    public static final SpendingJarViewModelDefinition INSTANCE = new SpendingJarViewModelDefinition(2);

    public SpendingJarViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return new SpendingJarViewModel();
    }
}
