/*
 * Builds a BillsAccountManagementScopedViewModel for Koin from one caller-supplied String.
 * Application and Logger4 come from the receiver scope. ImageLoader, CardSessionApi and
 * PnplRepository come from the session scope that SdkUtils.getScopeFromState returns for the
 * SessionManager, which is fetched again before each of those three lookups.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StringParamScopedViewModelDefinition extends Lambda implements Function2 {
    public static final StringParamScopedViewModelDefinition INSTANCE = new StringParamScopedViewModelDefinition(2);

    public StringParamScopedViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * One String at index 0, passed fourth, after CardSessionApi. CardSessionApi and
     * PnplRepository are looked up inline, so they resolve after ImageLoader and in argument
     * order. Logger4 comes last, from the outer scope.
     */
    public final BillsAccountManagementScopedViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The quoted name only labels the holder in the exception message; a null holder fails
        // here, before any lookup.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Read by position: a null element passes the cast unchanged, while any other type at
        // index 0 fails it before any dependency is resolved.
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        return new BillsAccountManagementScopedViewModel(application, imageLoader, (CardSessionApi) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CardSessionApi.class), null, null), str, (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
