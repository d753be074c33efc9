/*
 * Koin definition for OrderTypeInfoViewModel. A String comes from the caller's first parameter,
 * Application and Logger2 from the scope given, and InstrumentRepository from the scope that
 * SdkUtils derives from SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OrderTypeInfoViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance acts as the definition lambda; its arity-2 constructor is declared after
     * invoke.
     */
    public static final OrderTypeInfoViewModelDefinition INSTANCE = new OrderTypeInfoViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The text must be the first parameter; a missing position fails in elementAt, and a
        // non-String fails at this cast.
        String text = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Constructor order is Application, InstrumentRepository, text, Logger2.
        return new OrderTypeInfoViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), text, (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public OrderTypeInfoViewModelDefinition(int arity) {
        super(arity);
    }
}
