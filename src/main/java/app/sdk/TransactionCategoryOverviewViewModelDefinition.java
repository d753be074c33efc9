/*
 * Koin viewModel factory for TransactionCategoryOverviewViewModel that reads a String category and
 * a LocalDate start date from the caller's parameters by position. Application and Logger come
 * from the receiver scope. ImageLoader, TransactionRepository and SpendingTargetRepository come
 * from the scope SessionScopes.scopeOf returns for SessionManager, which is resolved once per
 * lookup and never passed on itself.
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

public final class TransactionCategoryOverviewViewModelDefinition extends Lambda implements Function2 {
    public static final TransactionCategoryOverviewViewModelDefinition INSTANCE = new TransactionCategoryOverviewViewModelDefinition(2);

    public TransactionCategoryOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$category$startDate = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$category$startDate, "<name for destructuring parameter 0>");
        // Index 0 must hold the category String and index 1 the LocalDate, and both are passed on
        // as given, with no check here for null or content.
        String category = (String) $dstr$category$startDate.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Because String and LocalDate differ, swapped parameters make one of these casts throw
        // ClassCastException instead of silently mixing the two values.
        LocalDate startDate = (LocalDate) $dstr$category$startDate.elementAt(1, Reflection.getOrCreateKotlinClass(LocalDate.class));
        // category and startDate sit between ImageLoader and TransactionRepository in the constructor
        // call.
        return new TransactionCategoryOverviewViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), category, startDate, (TransactionRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (SpendingTargetRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
