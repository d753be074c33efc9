/*
 * Koin factory for CreateGlobalSpendingTargetViewModel. invoke takes the Scope it is resolved in
 * and the caller's parameters, and pulls a String and a LocalDate from them by position. The
 * Application and Logger4 come from the receiver scope. ImageLoader, SpendingTargetRepository and
 * CurrencyRepository come from the scope that SdkUtils.getScopeFromState returns for the
 * SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateGlobalSpendingTargetViewModelDefinition extends Lambda implements Function2 {
    public static final CreateGlobalSpendingTargetViewModelDefinition INSTANCE = new CreateGlobalSpendingTargetViewModelDefinition(2);

    public CreateGlobalSpendingTargetViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // Both checks throw NullPointerException when null is passed; the quoted text is only the
        // parameter label used in that message.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 is a String and position 1 a java.time.LocalDate; a java.time.LocalDate would
        // fail the cast.
        String value = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        LocalDate date = (LocalDate) params.elementAt(1, Reflection.getOrCreateKotlinClass(LocalDate.class));
        // SessionManager is looked up again for each session-scoped dependency. Arguments are
        // evaluated left to right, so a missing binding fails at the first lookup that needs it.
        // The two parameter values sit third and fourth in the constructor call.
        return new CreateGlobalSpendingTargetViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), value, date, (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
