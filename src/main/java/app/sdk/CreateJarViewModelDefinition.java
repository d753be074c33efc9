/*
 * Koin view-model definition, kept as one shared INSTANCE, that Koin calls with the resolving
 * scope and the caller's parameters. invoke reads the mode and jar id and resolves FlagStore from
 * the scope SdkUtils.getScopeFromState gives for the SessionManager. It takes Application from the
 * receiving scope, then passes all four to mdi.sdk's CreateJarViewModel.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import mdi.sdk.CreateJarViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the create-jar flow's coordinator from CreateJarRootFragment's parameters: the flow mode
 * at index 0 and the jar being edited (null when creating) at index 1.
 */
public final class CreateJarViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarViewModelDefinition INSTANCE = new CreateJarViewModelDefinition(2);

    public CreateJarViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The mode arrives boxed, and intValue on a null throws NullPointerException. So index 0
        // must hold a number, while the jar id at index 1 may be null.
        int mode = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        JarId jarId = (JarId) params.elementAt(1, Reflection.getOrCreateKotlinClass(JarId.class));
        // FlagStore is resolved through the SessionManager's scope, not the receiving one.
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        return new CreateJarViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), flagStore, mode, jarId);
    }
}
