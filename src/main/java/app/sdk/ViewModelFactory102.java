/*
 * Supplies the Koin definition body that creates a RegionConfig from Application and a String,
 * ignoring any caller parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory102 extends Lambda implements Function2 {
    public static final ViewModelFactory102 INSTANCE = new ViewModelFactory102(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The String is a qualified lookup: HttpClientFactory.regionKey picks which String
        // definition to take from the scope that SdkUtils.getScopeFromState derives from
        // SessionManager, rather than an unqualified String.
        return new RegionConfig(application, (String) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null));
    }

    public ViewModelFactory102(int i) {
        super(i);
    }
}
