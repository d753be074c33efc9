/*
 * A two-argument factory that reads neither its scope nor its parameters and returns a new
 * AutopilotSuccessViewModel on every call.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutopilotSuccessViewModelDefinition extends Lambda implements Function2 {
    public static final AutopilotSuccessViewModelDefinition INSTANCE = new AutopilotSuccessViewModelDefinition(2);

    public AutopilotSuccessViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return new AutopilotSuccessViewModel();
    }
}
