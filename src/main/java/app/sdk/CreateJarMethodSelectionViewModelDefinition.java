/*
 * Koin view-model definition for CreateJarMethodSelectionViewModel, kept as one shared INSTANCE of
 * a two-argument function. Koin calls invoke with the resolving Scope and a ParametersHolder. The
 * holder is null-checked but none of its values are read. Application and Logger4 come from the
 * receiving scope, while JarsRepository and UserRepository2 come from the scope
 * SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarMethodSelectionViewModelDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 matches Function2: the receiving scope and the parameters.
     */
    public static final CreateJarMethodSelectionViewModelDefinition INSTANCE = new CreateJarMethodSelectionViewModelDefinition(2);

    public CreateJarMethodSelectionViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each session-scoped dependency fetches SessionManager again and asks getScopeFromState
        // for its scope. The null qualifier and null parameters in every get select the
        // unqualified definition of each type.
        return new CreateJarMethodSelectionViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
