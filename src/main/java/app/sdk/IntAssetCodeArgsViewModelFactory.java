package app.sdk;

import android.app.Application;

public final class IntAssetCodeArgsViewModelFactory extends Lambda implements Function2 {
    public static final IntAssetCodeArgsViewModelFactory INSTANCE = new IntAssetCodeArgsViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Index 0 is unboxed from Number, so a null value throws NullPointerException.
        int index = ((Number) parametersHolder.a(0, reflectionFactory.b(Integer.class))).intValue();
        AssetCode assetCode = (AssetCode) parametersHolder.a(1, reflectionFactory.b(AssetCode.class));
        // CryptoSetupViewModel receives no Logger2 and nothing from the session scope.
        return new CryptoSetupViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), index, assetCode);
    }

    public IntAssetCodeArgsViewModelFactory(int arity) {
        super(arity);
    }
}
