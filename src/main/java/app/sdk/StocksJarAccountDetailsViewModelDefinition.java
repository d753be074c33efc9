package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds StocksJarAccountDetailsViewModel from the String in slot 0.
 */
public final class StocksJarAccountDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final StocksJarAccountDetailsViewModelDefinition INSTANCE = new StocksJarAccountDetailsViewModelDefinition(2);

    public StocksJarAccountDetailsViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$jarId = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(dstr$jarId, "<name for destructuring parameter 0>");

        // Slot 0 is cast to String and passed on. Nothing here checks its content.
        String str = (String) dstr$jarId.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // ImageLoader and PnplRepository come from the SessionManager's scope. str goes fourth,
        // between them and Logger.
        return new app.sdk.StocksJarAccountDetailsViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null), (app.sdk.PnplRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.PnplRepository.class), null, null), str, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
