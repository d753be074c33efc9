/*
 * Koin view-model factory for TransactionDetailViewModel. The transaction id comes from the
 * request's first parameter and is passed third, between the session's ApiService and the
 * CurrencyRepository. Application and Logger4 come from the calling scope itself.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransactionDetailViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance whose arity of 2 matches invoke's two arguments.
     */
    public static final TransactionDetailViewModelDefinition INSTANCE = new TransactionDetailViewModelDefinition(2);

    public TransactionDetailViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // Both checks throw on a null scope or parameters holder.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The transaction id is the first parameter supplied when the view model is requested,
        // read as a String.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // ApiService and CurrencyRepository come from the SessionManager's scope. Application and
        // Logger4 come from scope.
        return new TransactionDetailViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ApiService) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                str,
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
