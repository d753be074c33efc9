/*
 * Koin view-model definition that assembles a UserRepository2. Application and Logger come from
 * the receiver Scope, while ImageLoader, InstrumentRepository, TransactionRepository, FlagStore
 * and a qualified String come from the scope that SdkUtils.getScopeFromState returns for a
 * SessionManager. Each of those five lookups resolves SessionManager from the receiver again
 * before asking for its scope. Logger is resolved inline inside the constructor call, after all
 * the other lookups.
 */
package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Builds UserRepository2 from seven looked-up dependencies. The ParametersHolder argument is not read.
 */
public final class LocalizedViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity of 2 matches Function2.
     */
    public static final LocalizedViewModelFactory INSTANCE = new LocalizedViewModelFactory(2);

    public LocalizedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        // These are unqualified lookups, so each returns the session scope's default binding for
        // the requested type.
        coil.ImageLoader imageLoader = (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null);
        app.sdk.InstrumentRepository instrumentRepository = (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.InstrumentRepository.class), null, null);
        app.sdk.TransactionRepository transactionRepository = (app.sdk.TransactionRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.TransactionRepository.class), null, null);
        app.sdk.FlagStore flagStore = (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null);
        // The String dependency is resolved under the region key qualifier
        Qualifier regionKey = app.sdk.HttpClientFactory.regionKey;
        // Without regionKey this lookup would ask for an unqualified String binding, which Koin
        // treats as a different definition.
        String str = (String) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), regionKey, null);
        // Positional order must match the UserRepository2 constructor. A type mismatch would not
        // compile, but the String slot accepts any String, so it must keep receiving the regionKey
        // value.
        return new app.sdk.UserRepository2(application, imageLoader, instrumentRepository, transactionRepository, flagStore, str, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
