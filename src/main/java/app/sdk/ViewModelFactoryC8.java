/*
 * Koin view-model definition for MainViewModel. It reads a MainViewModel.Args at index 0 and
 * resolves Application, NetworkMonitor and SessionManager from the receiving scope. ImageLoader
 * and FlagStore come from the scope SdkUtils.getScopeFromState returns for a SessionManager. The
 * values reach the constructor in a different order from the one they are resolved in, with args
 * last.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import com.minolia.douughapp.main.MainViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryC8 extends Lambda implements Function2 {
    public static final ViewModelFactoryC8 INSTANCE = new ViewModelFactoryC8(2);

    public ViewModelFactoryC8(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainViewModel mainViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must be a MainViewModel.Args, or the cast fails with ClassCastException.
        MainViewModel.Args args = (MainViewModel.Args) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.Args.class));
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // Each session-derived lookup resolves SessionManager again rather than using
        // sessionManager, so ImageLoader and FlagStore each go through their own lookup.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        mainViewModel = new MainViewModel(application, imageLoader, sessionManager, networkMonitor, flagStore, args);
        return mainViewModel;
    }
}
