/*
 * Declares one suspending check whose Boolean answer arrives through the given continuation.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

public interface BooleanSuspendCheck extends Density {
    Object checkEnabled(Continuation<? super Boolean> continuation);
}
