package app.sdk;

import android.app.Application;

/**
 * Builds a BillGroupDetailsViewModel from one String parameter and the dependencies it looks up.
 */
public final class ViewModelFactoryC0 extends Lambda implements Function2 {
    public static final ViewModelFactoryC0 INSTANCE = new ViewModelFactoryC0(2);

    public ViewModelFactoryC0(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillGroupDetailsViewModel billGroupDetailsViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 must hold a String. It becomes the constructor's second argument.
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // These three are looked up in the scope SdkUtils.getScope returns for the SessionManager,
        // not in scope2. The SessionManager is looked up again for each one.
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(BillsRepository.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(ImageLoader.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        billGroupDetailsViewModel = new BillGroupDetailsViewModel(application, str, billsRepository, currencyRepository, imageLoader, logger4);
        return billGroupDetailsViewModel;
    }
}
