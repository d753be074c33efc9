/*
 * A no-argument function that calls update on its ItemTypeConstants, then returns the state
 * holder's current boolean.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheck extends Lambda implements Function0 {

    public final ItemTypeConstants constants;

    public final StateHolder<Boolean> state;

    public ReadyCheck(StateHolder stateHolder, ItemTypeConstants itemTypeConstants) {
        super(0);
        this.constants = itemTypeConstants;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        this.constants.update();
        // Unboxing a null state value throws NullPointerException here.
        return Boolean.valueOf(this.state.getValue().booleanValue());
    }
}
