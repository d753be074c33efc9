/*
 * Koin view-model definition that builds an InvestJarViewModel. The Application and Logger4 come
 * straight from the receiving scope. The image loader, the three repositories, the animation
 * factory and the shared preferences come from the scope that SdkUtils.getScopeFromState returns
 * for the SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InvestJarViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches the two arguments that invoke takes as a Function2.
     */
    public static final InvestJarViewModelDefinition INSTANCE = new InvestJarViewModelDefinition(2);

    public InvestJarViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both arguments are checked for null right after the casts, and a null throws before
        // anything is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The SessionManager is resolved again for each of the six session-scoped dependencies.
        // Qualifier and parameters are null, so each type's default definition is used. The
        // arguments are positional and must stay in the constructor's order.
        return new InvestJarViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
