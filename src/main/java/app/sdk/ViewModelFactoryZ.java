package app.sdk;

import android.app.Application;

import j$.time.LocalDate;

public final class ViewModelFactoryZ extends Lambda implements Function2 {
    public static final ViewModelFactoryZ INSTANCE = new ViewModelFactoryZ(2);

    public ViewModelFactoryZ(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 is a String and position 1 a j$.time.LocalDate; a java.time.LocalDate would
        // fail the cast.
        String value = (String) params.get(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        LocalDate date = (LocalDate) params.get(1, Reflection.factory.getOrCreateKotlinClass(LocalDate.class));
        // The two holder values go right after ImageLoader. SpendingTargetRepository and
        // CurrencyRepository come from the SessionManager's state scope, each with its own
        // SessionManager lookup. Unlike the other spending-target factory, no Clock is passed.
        return new CreateGlobalSpendingTargetViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), value, date, (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(SpendingTargetRepository.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
