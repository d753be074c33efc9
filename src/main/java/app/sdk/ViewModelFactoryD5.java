package app.sdk;

import android.app.Application;

/**
 * Builds an OrderPadViewModel2 from one String at position 0.
 */
public final class ViewModelFactoryD5 extends Lambda implements Function2 {
    public static final ViewModelFactoryD5 INSTANCE = new ViewModelFactoryD5(2);

    public ViewModelFactoryD5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderPadViewModel2 orderPadViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // Unlike the deposit sweeper factories, this is the unqualified ImageLoader binding from
        // the scope SdkUtils.getScope returns.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(ImageLoader.class), null);
        InstrumentRepository instrumentRepository = (InstrumentRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(InstrumentRepository.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // The String is the third constructor argument, between imageLoader and
        // instrumentRepository.
        orderPadViewModel = new OrderPadViewModel2(application, imageLoader, str, instrumentRepository, logger4);
        return orderPadViewModel;
    }
}
