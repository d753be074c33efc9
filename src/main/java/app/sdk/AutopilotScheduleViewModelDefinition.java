package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutopilotScheduleViewModelDefinition extends Lambda implements Function2 {
    public static final AutopilotScheduleViewModelDefinition INSTANCE = new AutopilotScheduleViewModelDefinition(2);

    public AutopilotScheduleViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return new AutopilotScheduleViewModel();
    }
}
