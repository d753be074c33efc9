/*
 * Builds AutopilotScheduleViewModel from the receiving scope's Application and Logger4 plus two
 * parameters. Each invoke resolves everything again, so every call yields a new view model.
 */
package app.sdk;

import android.app.Application;
import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the next-investment date step's view model from whether it is the first investment (0) and the plan's date (1, may be null). */
public final class AutopilotScheduleViewModelDefinition extends Lambda implements Function2 {
    public static final AutopilotScheduleViewModelDefinition INSTANCE = new AutopilotScheduleViewModelDefinition(2);

    public AutopilotScheduleViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope koinScope = (Scope) scope;
        ParametersHolder holder = (ParametersHolder) parameters;
        // The first-investment flag is read by position and must be a Boolean at index 0.
        Boolean isFirstInvestment = (Boolean) holder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        // The date is looked up by its type rather than its position, so when no LocalDate was
        // passed, null reaches the view model.
        LocalDate date = (LocalDate) holder.getOrNull(Reflection.getOrCreateKotlinClass(LocalDate.class));
        return new AutopilotScheduleViewModel((Application) koinScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                isFirstInvestment, date, (Logger4) koinScope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
