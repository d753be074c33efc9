package app.sdk;

import android.app.Application;

public final class ViewModelFactory092 extends rg6 implements o54 {
    public static final ViewModelFactory092 INSTANCE = new ViewModelFactory092(2);

    public ViewModelFactory092(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        i09 factory = g09.a;
        String str = (String) paramHolder.a(0, factory.b(String.class));
        OrderStatus orderStatus = (OrderStatus) paramHolder.a(1, factory.b(OrderStatus.class));
        // Indices 2 and 4 both hold CurrencyAmount, so swapping them here or in the call still
        // compiles.
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.a(2, factory.b(CurrencyAmount.class));
        // This stays a boxed Double, so a null at index 3 passes through instead of failing on
        // unboxing.
        Double doubleValue = (Double) paramHolder.a(3, factory.b(Double.class));
        CurrencyAmount currencyAmount2 = (CurrencyAmount) paramHolder.a(4, factory.b(CurrencyAmount.class));
        // Argument order follows the constructor, not the index order: ImageLoader sits between
        // Application and str. Four session-scoped dependencies each repeat the SessionManager
        // lookup.
        return new InstrumentOrderConfirmationViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(ImageLoader.class), null),
                str,
                orderStatus,
                currencyAmount,
                doubleValue,
                currencyAmount2,
                (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(InstrumentRepository.class), null),
                (TypedSupplier) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(TypedSupplier.class), null),
                (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(SettingsRepository.class), null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(FlagStore.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
