/*
 * Supplies a StocksJarAccountDetailsViewModel to Koin. invoke casts its raw arguments to the
 * requesting Scope and the call's ParametersHolder, null-checks both, and resolves the seven
 * constructor arguments. The SessionManager is fetched once and its derived scope is kept in a
 * local, so all five session lookups share it.
 */
package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StocksJarAccountDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final StocksJarAccountDetailsViewModelDefinition INSTANCE = new StocksJarAccountDetailsViewModelDefinition(2);

    public StocksJarAccountDetailsViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        // A wrong argument type fails at these casts with ClassCastException, before any lookup.
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$jarId = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        // This label is what the exception message names if the parameters holder is null.
        Intrinsics.checkNotNullParameter(dstr$jarId, "<name for destructuring parameter 0>");

        // Everything but Application and Logger4 comes from the SessionManager's scope; the region
        // is the session's String under the region key, as PortfolioCitizenshipViewModelDefinition takes it.
        org.koin.core.scope.Scope session = app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null));
        // Constructor order is Application, ImageLoader, InstrumentRepository,
        // TransactionRepository, FlagStore, region, Logger4. The region lookup is qualified by
        // HttpClientFactory.getRegionKey(), so it picks that named String definition rather than
        // an unqualified String.
        return new app.sdk.StocksJarAccountDetailsViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null),
                (coil.ImageLoader) session.get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null),
                (app.sdk.InstrumentRepository) session.get(Reflection.getOrCreateKotlinClass(app.sdk.InstrumentRepository.class), null, null),
                (app.sdk.TransactionRepository) session.get(Reflection.getOrCreateKotlinClass(app.sdk.TransactionRepository.class), null, null),
                (app.sdk.FlagStore) session.get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null),
                (String) session.get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.getRegionKey(), null),
                (app.sdk.Logger4) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger4.class), null, null));
    }
}
