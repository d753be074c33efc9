/*
 * Creates a PnplGetStartedViewModel for a Koin viewModel definition. invoke casts its two untyped
 * arguments to the receiving Scope and the ParametersHolder, checks both, and then resolves each
 * constructor dependency by type with no qualifier. The SessionManager is resolved twice, once for
 * each session-scoped lookup.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplGetStartedViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance handed to the module; the 2 passed up is the arity Kotlin's Lambda
     * base records, matching Function2's two arguments.
     */
    public static final PnplGetStartedViewModelDefinition INSTANCE = new PnplGetStartedViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Both arguments are checked before any lookup, so a null scope or holder fails here
        // rather than inside Koin.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // SettingsRepository and FeatureFlagManager come from the session scope, while Application and Logger2
        // come from the outer scope. No call-site values are used.
        return new PnplGetStartedViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public PnplGetStartedViewModelDefinition(int arity) {
        super(arity);
    }
}
