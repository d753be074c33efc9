package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Builds ExploreStocksViewModel from six dependencies drawn from both scopes.
 */
public final class ViewModelFactoryQ4 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ4 INSTANCE = new ViewModelFactoryQ4(2);

    public ViewModelFactoryQ4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ImageLoader, InstrumentRepository and SharedPreferences come from the
        // SessionManager-derived scope. TypedSupplier, Application and Logger4 come from the
        // receiver. SharedPreferences is matched by type alone.
        return new ExploreStocksViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null), (TypedSupplier) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(TypedSupplier.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SharedPreferences.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
