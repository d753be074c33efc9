/*
 * Koin factory for the crypto asset information view model. The first call parameter is the
 * AssetCode of the asset shown. Application and Logger2 come straight from the receiving scope,
 * and the other three dependencies go through the session scope. The one shared instance is called
 * with the resolving scope and the parameters.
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

public final class CryptoAssetInformationViewModelDefinition extends Lambda implements Function2 {
    /**
     * No fields are kept, so this one instance can serve each resolution; arity 2 matches invoke's
     * receiver and parameters.
     */
    public static final CryptoAssetInformationViewModelDefinition INSTANCE = new CryptoAssetInformationViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The cast does not reject null, so a null first parameter reaches the constructor as a
        // null AssetCode. A parameter of another type fails here with ClassCastException.
        AssetCode assetCode = (AssetCode) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(AssetCode.class));
        // ImageLoader, ApiService and CurrencyRepository each resolve from the session scope, with
        // SessionManager fetched again for each. assetCode sits third in the constructor.
        return new CryptoAssetInformationViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), assetCode, (ApiService) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity goes straight to Lambda; INSTANCE passes 2.
     */
    public CryptoAssetInformationViewModelDefinition(int arity) {
        super(arity);
    }
}
