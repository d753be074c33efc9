/*
 * Koin view-model definition: invoke receives the resolving scope and the caller's parameters and
 * returns a new ChangeCardPinViewModel, mixing values from the receiver scope with ones from the
 * session-derived scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ChangeCardPinViewModel from a CardPinSetupUrlInfo at position 0 plus Application, Logger4 and
 * two dependencies from SdkUtils.getScopeFromState.
 */
public final class ChangeCardPinViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 matches the scope and parameters arguments of invoke.
     */
    public static final ChangeCardPinViewModelDefinition INSTANCE = new ChangeCardPinViewModelDefinition(2);

    public ChangeCardPinViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // checkNotNullParameter throws for a null argument, reporting the given name.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must put a CardPinSetupUrlInfo first in the parameters.
        CardPinSetupUrlInfo cardPinArgs = (CardPinSetupUrlInfo) params.elementAt(0, Reflection.getOrCreateKotlinClass(CardPinSetupUrlInfo.class));
        // SessionManager is fetched and getScopeFromState called twice, once for
        // AccountsRepository and once for BackgroundFlowCollector, while Application and Logger4
        // come from the receiver scope. Constructor order: Application, card PIN info,
        // AccountsRepository, BackgroundFlowCollector, Logger4.
        return new ChangeCardPinViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), cardPinArgs, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
