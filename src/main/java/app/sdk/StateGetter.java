/*
 * Zero-argument function that reads the owner's state.value anew on each invocation, so it always
 * returns the current value rather than a captured one.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateGetter extends Lambda implements Function0 {
    public final StateOwner owner;

    public StateGetter(StateOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.state.value;
    }
}
