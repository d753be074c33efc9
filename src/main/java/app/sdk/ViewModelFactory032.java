package app.sdk;

import android.app.Application;

public final class ViewModelFactory032 extends rg6 implements o54 {
    public static final ViewModelFactory032 INSTANCE = new ViewModelFactory032(2);

    public ViewModelFactory032(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must hold a String. Any other type fails this cast with ClassCastException.
        String str = (String) paramHolder.a(0, g09.a.b(String.class));
        // Five dependencies are each fetched through a separate SessionManager lookup, while
        // Application and Logger4 come from scope2. str goes third. Java matches these arguments
        // only by position, so keep the order.
        return new TransactionDetailsViewModel((Application) scope2.b(null, g09.a.b(Application.class), null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(ImageLoader.class), null),
                str,
                (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null),
                (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(TransactionRepository.class), null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null),
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(CurrencyRepository.class), null),
                (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }
}
