/*
 * Creates a SimpleViewModel from Application, a Coil ImageLoader and Logger2, and ignores
 * call-site parameters. Only ImageLoader comes from the scope that SdkUtils.getScopeFromState
 * returns for the SessionManager. The other two come from the receiver Scope.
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

public final class SimpleViewModelFactory extends Lambda implements Function2 {
    public static final SimpleViewModelFactory INSTANCE = new SimpleViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // If that derived scope has no ImageLoader definition, the Koin lookup throws and no view
        // model is built.
        return new SimpleViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public SimpleViewModelFactory(int arity) {
        super(arity);
    }
}
