package app.sdk;

import android.app.Application;

/**
 * Singleton factory for InstrumentCategoriesViewModel; the 2 passed to Lambda is the arity,
 * matching Function2's two arguments.
 */
public final class ViewModelFactory4 extends Lambda implements Function2 {
    public static final ViewModelFactory4 INSTANCE = new ViewModelFactory4(2);

    public ViewModelFactory4(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Application and Logger4 come from the given scope. ImageLoader and InstrumentRepository
        // come from the scope SdkUtils.getScopeFromState returns for the SessionManager, which is
        // resolved again for each.
        return new InstrumentCategoriesViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
