/*
 * Creates a CreateJarGoalDateViewModel from five call-site parameters plus services resolved from
 * the receiver Scope. The parameters are read by index and type, so callers must supply them in
 * the order int, CreateJarType, JarId, CurrencyAmount, Boolean. JarsRepository comes from the
 * scope reached through SessionManager. Application, Clock and Logger2 come from the receiver
 * scope itself.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarGoalDateViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarGoalDateViewModelDefinition INSTANCE = new CreateJarGoalDateViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // Both arguments must be non-null, because Intrinsics.checkNotNullParameter throws before
        // any lookup happens.
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The int and the Boolean are unboxed at once, so a null at index 0 or 4 throws a
        // NullPointerException here and the constructor is never reached.
        int index = ((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        JarId editingJarId = (JarId) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(JarId.class));
        CurrencyAmount jarSummary = (CurrencyAmount) parametersHolder.elementAt(3, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        boolean flag = ((Boolean) parametersHolder.elementAt(4, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        Clock clock = (Clock) dependencyScope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        // The constructor order differs from the parameter order, because the Boolean comes before
        // the CurrencyAmount here. Reordering either list means matching them by position again.
        return new CreateJarGoalDateViewModel(application, index, createJarType, editingJarId, flag, jarSummary, jarsRepository, clock, logger);
    }

    public CreateJarGoalDateViewModelDefinition(int arity) {
        super(arity);
    }
}
