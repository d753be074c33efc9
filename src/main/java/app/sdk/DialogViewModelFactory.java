package app.sdk;

import android.app.Application;

/**
 * Builds a ChangeCardPinViewModel from a CardPinArgs at position 0 plus Application, Logger4 and
 * two dependencies from SdkUtils.getScopeFromState.
 */
public final class DialogViewModelFactory extends rg6 implements o54 {
    public static final DialogViewModelFactory INSTANCE = new DialogViewModelFactory(2);

    public DialogViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        CardPinArgs cardPinArgs = (CardPinArgs) params.a(0, reflection.b(CardPinArgs.class));
        // AccountsRepository and BackgroundFlowCollector are each resolved after their own
        // SessionManager lookup, and arguments are evaluated left to right.
        return new ChangeCardPinViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), cardPinArgs, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(AccountsRepository.class), null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(BackgroundFlowCollector.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
