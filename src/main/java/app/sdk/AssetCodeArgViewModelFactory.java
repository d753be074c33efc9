package app.sdk;

import android.app.Application;

public final class AssetCodeArgViewModelFactory extends Lambda implements Function2 {
    public static final AssetCodeArgViewModelFactory INSTANCE = new AssetCodeArgViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // The asset code is the single call-site value and is read before any scope lookup.
        AssetCode assetCode = (AssetCode) parametersHolder.a(0, reflectionFactory.b(AssetCode.class));
        // ImageLoader, ApiService and Cloud each resolve from the session scope, with
        // SessionManager fetched again for each. assetCode sits third in the constructor.
        return new CryptoAssetInformationViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ImageLoader.class), null), assetCode, (ApiService) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ApiService.class), null), (Cloud) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Cloud.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public AssetCodeArgViewModelFactory(int arity) {
        super(arity);
    }
}
