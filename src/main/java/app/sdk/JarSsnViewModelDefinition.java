/*
 * Builds a JarSsnViewModel. The Application and Logger4 come from the calling scope, and the
 * ItemSource comes from the session scope that SdkUtils.getScopeFromState returns for the
 * SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class JarSsnViewModelDefinition extends Lambda implements Function2 {
    /**
     * This is the shared instance, with arity 2 for the scope and parameters pair.
     */
    public static final JarSsnViewModelDefinition INSTANCE = new JarSsnViewModelDefinition(2);

    public JarSsnViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        JarSsnViewModel jarSsnViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        // The parameters are only null-checked and nothing is read from them, so the view model
        // takes no request arguments.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The ItemSource is resolved in the session's scope, not in scope2 itself.
        ItemSource itemSource = (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        jarSsnViewModel = new JarSsnViewModel(application, itemSource, logger4);
        return jarSsnViewModel;
    }
}
