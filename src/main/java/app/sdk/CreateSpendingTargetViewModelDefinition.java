/*
 * Koin factory for CreateSpendingTargetViewModel. It reads three caller parameters by position,
 * two Strings and a LocalDate. Application, Clock and Logger4 come from the receiver scope.
 * ImageLoader, TransactionRepository, SpendingTargetRepository and CurrencyRepository come from
 * the scope that SdkUtils.getScopeFromState yields for the SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.Clock;
import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateSpendingTargetViewModelDefinition extends Lambda implements Function2 {
    public static final CreateSpendingTargetViewModelDefinition INSTANCE = new CreateSpendingTargetViewModelDefinition(2);

    public CreateSpendingTargetViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Both leading parameters are Strings, so swapping them at the call site still passes
        // every type check and only exchanges firstValue and secondValue in the constructor call.
        String firstValue = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String secondValue = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        // The cast is to java.time.LocalDate as imported, so a java.time.LocalDate at position 2
        // would fail it.
        LocalDate date = (LocalDate) params.elementAt(2, Reflection.getOrCreateKotlinClass(LocalDate.class));
        // Argument order is Application, ImageLoader, the two Strings, the date, the three
        // session-scoped repositories, then Clock and Logger4 from the receiver scope.
        // SessionManager is resolved again for each session-scoped lookup.
        return new CreateSpendingTargetViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), firstValue, secondValue, date, (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
