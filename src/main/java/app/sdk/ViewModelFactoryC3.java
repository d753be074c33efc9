package app.sdk;

import android.app.Application;

/**
 * Builds a JarSsnViewModel. No positional parameters are read.
 */
public final class ViewModelFactoryC3 extends Lambda implements Function2 {
    public static final ViewModelFactoryC3 INSTANCE = new ViewModelFactoryC3(2);

    public ViewModelFactoryC3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        JarSsnViewModel jarSsnViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // ItemSource is looked up in the scope SdkUtils.getScope returns for the SessionManager.
        // Application and Logger4 come from scope2.
        ItemSource itemSource = (ItemSource) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(ItemSource.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        jarSsnViewModel = new JarSsnViewModel(application, itemSource, logger4);
        return jarSsnViewModel;
    }
}
