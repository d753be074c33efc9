/*
 * Koin factory for FeaturedEtfSelectionViewModel, used through the shared INSTANCE. It checks both
 * arguments for null, then resolves each constructor dependency by class, with no qualifier and no
 * parameters. The dependencies are split between the receiver scope and the session-bound scope,
 * and they are passed in the constructor's argument order.
 */
package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Extends Lambda with arity 2 and implements Function2, so Koin can call it as a (Scope,
 * ParametersHolder) definition.
 */
public final class FeaturedEtfSelectionViewModelDefinition extends Lambda implements Function2 {
    public static final FeaturedEtfSelectionViewModelDefinition INSTANCE = new FeaturedEtfSelectionViewModelDefinition(2);

    public FeaturedEtfSelectionViewModelDefinition(final int arity) {
        super(arity);
    }

    /**
     * A dependency that its scope does not hold makes that scope.get call throw, and the view
     * model is not built.
     */
    @Override
    public final Object invoke(Object receiver, Object o) {
        // These casts throw ClassCastException if invoke gets anything other than a Scope and a
        // ParametersHolder.
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) o;
        // Both checks throw before any lookup if an argument is null. The parameters are never
        // read after this, so the view model can be requested without passing any.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Seven dependencies come from the SessionManager's scope, each after its own
        // SessionManager lookup. Application, Clock and Logger come from the receiver. The Clock
        // is looked up by the java.time.Clock class, not java.time.Clock.
        return new app.sdk.FeaturedEtfSelectionViewModel((android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null), (app.sdk.ItemRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.ItemRepository.class), null, null), (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.InstrumentRepository.class), null, null), (app.sdk.ItemSource) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.ItemSource.class), null, null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null), (app.sdk.SettingsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.SettingsRepository.class), null, null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null), (java.time.Clock) scope.get(Reflection.getOrCreateKotlinClass(java.time.Clock.class), null, null), (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
