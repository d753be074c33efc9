package app.sdk;

import android.app.Application;

import com.minolia.douughapp.main.MainViewModel;

/**
 * Builds the MainViewModel from a MainViewModel.Args at position 0.
 */
public final class ViewModelFactoryC8 extends Lambda implements Function2 {
    public static final ViewModelFactoryC8 INSTANCE = new ViewModelFactoryC8(2);

    public ViewModelFactoryC8(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainViewModel mainViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        MainViewModel.Args args = (MainViewModel.Args) paramHolder.get(0, Reflection.a.b(MainViewModel.Args.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope2.get(null, Reflection.a.b(NetworkMonitor.class), null);
        // The SessionManager is a constructor argument. Separate lookups of it also select the
        // scope that supplies ImageLoader and FlagStore.
        SessionManager sessionManager = (SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(ImageLoader.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(FlagStore.class), null);
        // The constructor order differs from the lookup order: imageLoader comes before
        // sessionManager and networkMonitor, and args comes last.
        mainViewModel = new MainViewModel(application, imageLoader, sessionManager, networkMonitor, flagStore, args);
        return mainViewModel;
    }
}
