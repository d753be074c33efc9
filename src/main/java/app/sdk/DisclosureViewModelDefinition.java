/*
 * Koin definition for the create-jar flow's CreateJarViewModel. It reads an Int and a JarId from
 * the caller's parameters by position. It adds Application from the receiving scope, and FlagStore
 * from the session scope that SdkUtils.getScopeFromState gives for the resolved SessionManager.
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

public final class DisclosureViewModelDefinition extends Lambda implements Function2 {
    /**
     * A single shared lambda instance of arity 2, matching invoke's receiver and parameters.
     */
    public static final DisclosureViewModelDefinition INSTANCE = new DisclosureViewModelDefinition(2);

    public DisclosureViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 is read as any Number and narrowed with intValue, so an Integer passes straight
        // through; index 1 must be a JarId.
        int number = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        JarId jarId = (JarId) params.elementAt(1, Reflection.getOrCreateKotlinClass(JarId.class));
        // The create-jar flow's shared view model (the screens' DisclosureViewModel). No Logger4 is resolved here.
        return new CreateJarViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), number, jarId);
    }
}
