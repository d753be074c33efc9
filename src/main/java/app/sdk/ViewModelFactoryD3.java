package app.sdk;

import android.app.Application;

/**
 * Builds a PortfolioJarProfileTracker from the Application and Logger4 only. No positional
 * parameters are read.
 */
public final class ViewModelFactoryD3 extends Lambda implements Function2 {
    public static final ViewModelFactoryD3 INSTANCE = new ViewModelFactoryD3(2);

    public ViewModelFactoryD3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PortfolioJarProfileTracker portfolioJarProfileTracker;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        portfolioJarProfileTracker = new PortfolioJarProfileTracker(application, logger4);
        return portfolioJarProfileTracker;
    }
}
