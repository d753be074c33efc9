/*
 * Supplies the Koin definition body that creates a TransactionDetailsViewModel from one String
 * parameter. invoke checks both arguments for null and reads the String at index 0. It then
 * resolves Application and Logger4 from the resolving scope, and ImageLoader, AccountsRepository,
 * TransactionRepository, FlagStore and CurrencyRepository from the scope that
 * SdkUtils.getScopeFromState derives from SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransactionDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Single shared instance; it holds no state, so every resolution can reuse it. The 2 given to
     * Lambda is the arity of Function2.invoke.
     */
    public static final TransactionDetailsViewModelDefinition INSTANCE = new TransactionDetailsViewModelDefinition(2);

    public TransactionDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // Casting null succeeds, so these checks are what reject a null scope or parameter holder,
        // throwing with the quoted name.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Only index 0 is read, so any further parameters the caller passes are ignored. A
        // non-String value at index 0 fails here.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Five dependencies are each fetched through a separate SessionManager lookup, while
        // Application and Logger4 come from scope. str goes third. Java matches these arguments
        // only by position, so keep the order.
        return new TransactionDetailsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                str,
                (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null),
                (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null),
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
