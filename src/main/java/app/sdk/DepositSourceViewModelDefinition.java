/*
 * A Koin view-model definition that builds a DepositSourceViewModel without call-site parameters.
 * Application and Logger2 come from the receiving scope. ImageLoader and DepositGroupRepository
 * come from the session scope that SdkUtils.getScopeFromState derives from the SessionManager,
 * which is looked up once for each value.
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

public final class DepositSourceViewModelDefinition extends Lambda implements Function2 {
    public static final DepositSourceViewModelDefinition INSTANCE = new DepositSourceViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // The parameter holder is null-checked but never read.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The ImageLoader is the session's, as no qualified one is registered; DepositGroupRepository
        // is session-scoped too, and no call-site values are used.
        return new DepositSourceViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity must be 2 to match the two arguments that Function2.invoke takes, as INSTANCE
     * passes.
     */
    public DepositSourceViewModelDefinition(int arity) {
        super(arity);
    }
}
