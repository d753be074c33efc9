/*
 * Wraps a Unit action as a Boolean function: invoke runs the action and returns true, and any
 * exception from the action propagates instead.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunAndReturnTrue extends Lambda<Boolean> implements Function0<Boolean> {
    public final Function0<Unit> action;

    public RunAndReturnTrue(Function0<Unit> function0) {
        super(0);
        this.action = function0;
    }

    @Override
    public final Boolean invoke() {
        this.action.invoke();
        return Boolean.TRUE;
    }
}
