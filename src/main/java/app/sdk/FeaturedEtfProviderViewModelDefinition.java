/*
 * Koin view-model factory: given the scope it is called on and the lookup parameters, it builds
 * FeaturedEtfProviderViewModel from the scope's Application and Logger and the provider type the
 * caller passes. INSTANCE is the one shared factory, and its arity of 2 matches the two arguments
 * of invoke.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds FeaturedEtfProviderViewModel from the provider type in slot 0.
 */
public final class FeaturedEtfProviderViewModelDefinition extends Lambda implements Function2 {
    public static final FeaturedEtfProviderViewModelDefinition INSTANCE = new FeaturedEtfProviderViewModelDefinition(2);

    public FeaturedEtfProviderViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");

        // elementAt reads position 0 as an EtfProvider.EtfProviderType, so the view model must be
        // requested with that type as its first parameter.
        EtfProvider.EtfProviderType etfProviderType = (EtfProvider.EtfProviderType) params.elementAt(0, Reflection.getOrCreateKotlinClass(EtfProvider.EtfProviderType.class));
        return new app.sdk.FeaturedEtfProviderViewModel((android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), etfProviderType, (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
