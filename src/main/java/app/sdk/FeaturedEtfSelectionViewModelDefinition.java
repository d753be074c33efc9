package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds FeaturedEtfSelectionViewModel from ten dependencies. No positional parameter is read.
 */
public final class FeaturedEtfSelectionViewModelDefinition extends Lambda implements Function2 {
    public static final FeaturedEtfSelectionViewModelDefinition INSTANCE = new FeaturedEtfSelectionViewModelDefinition(2);

    public FeaturedEtfSelectionViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Seven dependencies come from the SessionManager's scope, each after its own
        // SessionManager lookup. Application, Clock and Logger come from the receiver. The Clock
        // is looked up by the java.time.Clock class, not java.time.Clock.
        return new app.sdk.FeaturedEtfSelectionViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null), (app.sdk.ItemRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.ItemRepository.class), null, null), (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.InstrumentRepository.class), null, null), (app.sdk.ItemSource) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.ItemSource.class), null, null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null), (app.sdk.SettingsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.SettingsRepository.class), null, null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null), (java.time.Clock) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(java.time.Clock.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
