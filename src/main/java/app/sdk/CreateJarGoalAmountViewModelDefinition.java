/*
 * Koin view-model definition that unpacks four positional parameters and builds a
 * CreateJarGoalAmountViewModel in a single expression. Application and Logger4 come from the
 * receiving scope. JarsRepository and CurrencyRepository come from the scope
 * SdkUtils.getScopeFromState derives from SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarGoalAmountViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarGoalAmountViewModelDefinition INSTANCE = new CreateJarGoalAmountViewModelDefinition(2);

    public CreateJarGoalAmountViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The index order is Integer, CreateJarType, JarId, Boolean, as in parametersOf(3, type,
        // jarId, false). The Integer is read as a Number and unboxed, so a null at index 0 throws
        // NullPointerException.
        int intValue = ((Number) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        JarId jarId = (JarId) paramHolder.elementAt(2, Reflection.getOrCreateKotlinClass(JarId.class));
        // Assigning the Boolean to a primitive unboxes it, so a null at index 3 throws
        // NullPointerException. The CreateJarType and JarId, by contrast, are passed on as read.
        boolean booleanValue = (Boolean) paramHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
        return new CreateJarGoalAmountViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), intValue, createJarType, jarId, booleanValue, (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
