/*
 * Koin definition that builds a TutorialViewModel from two positional Boolean parameters plus
 * Application, FlagStore and Logger4. FlagStore comes through SdkUtils.getScopeFromState on the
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

public final class TutorialViewModelDefinition extends Lambda implements Function2 {
    public static final TutorialViewModelDefinition INSTANCE = new TutorialViewModelDefinition(2);

    public TutorialViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Parameter 0 becomes fromDiscoverAutoPilot and parameter 1 fromAutoPilotHub.
        // onCloseClicked ORs the two, so either being true sends closeEvents. A null or missing
        // value fails when it is unboxed or read.
        boolean firstFlag = ((Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean secondFlag = ((Boolean) it.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // TutorialViewModel reads IS_ROUND_UPS_ENABLED from this FlagStore once, at construction,
        // so a flag change only takes effect in a newly built view model.
        return new TutorialViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), firstFlag, secondFlag, (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
