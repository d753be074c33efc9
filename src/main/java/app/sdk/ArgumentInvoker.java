/*
 * Wraps a class name, method name and argument array as a two-argument function. Given a Composer
 * and a change flag, it either skips the group or calls LocationHelper.invokeComposable with a
 * copy of the arguments.
 */
package app.sdk;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ArgumentInvoker extends Lambda implements Function2 {
    public final String className;
    public final String methodName;
    public final Object[] arguments;

    public ArgumentInvoker(String className, String methodName, Object[] arguments) {
    super(2);
    this.className = className;
    this.methodName = methodName;
    this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
    Composer composer = (Composer) composerObject;
    // Skipping happens only when the flag masked by 0xb equals 2 and the composer reports it is
    // skipping; e.g. changed 2 qualifies, while changed 3 gives 3 and does not.
    if ((((Number) changed).intValue() & 0xb) == 2 && composer.getSkipping()) {
    composer.skipToGroupEnd();
    } else {
    // Each call passes a fresh copy, so the stored array itself is never handed to the callee.
    Object[] arguments = Arrays.copyOf(this.arguments, this.arguments.length);
    LocationHelper.invokeComposable(this.className, this.methodName, composer, arguments);
    }
    return Unit.INSTANCE;
    }
}
