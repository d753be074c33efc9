/*
 * Builds a CacheViewModel for Koin without reading any call-time values. Application and Logger
 * come from the receiver scope, and Cache comes from the scope that SdkUtils.getScopeFromState
 * derives from the receiver's SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory22 extends Lambda implements Function2 {
    public static final ViewModelFactory22 INSTANCE = new ViewModelFactory22(2);

    public ViewModelFactory22(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The derived scope serves only the Cache lookup; Logger is still taken from the receiver,
        // so the two may come from different scopes.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        return new CacheViewModel(application, (Cache) it2.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
