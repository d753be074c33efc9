package app.sdk;

import android.app.Application;

import j$.time.Clock;
import j$.time.LocalDate;

public final class ViewModelFactoryY extends Lambda implements Function2 {
    public static final ViewModelFactoryY INSTANCE = new ViewModelFactoryY(2);

    public ViewModelFactoryY(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Positions 0 and 1 are both Strings. Swapping them at the call site still passes the
        // casts, but each value would reach the wrong constructor slot.
        String firstValue = (String) params.get(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        String secondValue = (String) params.get(1, Reflection.factory.getOrCreateKotlinClass(String.class));
        // The cast is to j$.time.LocalDate as imported, so a java.time.LocalDate at position 2
        // would fail it.
        LocalDate date = (LocalDate) params.get(2, Reflection.factory.getOrCreateKotlinClass(LocalDate.class));
        // The three holder values sit together right after ImageLoader. Clock and Logger4 come
        // from the given scope; the three repositories come from the SessionManager's state scope.
        return new CreateSpendingTargetViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), firstValue, secondValue, date, (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(TransactionRepository.class), null), (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(SpendingTargetRepository.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (Clock) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Clock.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
