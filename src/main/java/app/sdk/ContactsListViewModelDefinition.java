/*
 * Koin viewModel factory that ignores its parameters and builds a ContactsListViewModel from the
 * receiver scope's Application and Logger, plus a BillsSource taken from the scope that
 * SessionScopes.scopeOf returns for the resolved SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContactsListViewModelDefinition extends Lambda implements Function2 {
    public static final ContactsListViewModelDefinition INSTANCE = new ContactsListViewModelDefinition(2);

    public ContactsListViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The holder is only null-checked, and none of its values are read, so callers need not
        // pass any.
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so SessionManager is resolved before BillsSource
        // is fetched from the scope derived from it.
        return new ContactsListViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (BillsSource) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
