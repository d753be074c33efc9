package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutopilotInstrumentViewModelDefinition extends Lambda implements Function2 {
    public static final AutopilotInstrumentViewModelDefinition INSTANCE = new AutopilotInstrumentViewModelDefinition(2);

    public AutopilotInstrumentViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return new AutopilotInstrumentViewModel();
    }
}
