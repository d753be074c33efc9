package app.sdk;

import android.app.Application;

/**
 * Builds a TransferConfirmationViewModel from a MoneyResult at position 0 and seven looked-up
 * dependencies.
 */
public final class ReportViewModelFactory extends rg6 implements o54 {
    public static final ReportViewModelFactory INSTANCE = new ReportViewModelFactory(2);

    public ReportViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        MoneyResult moneyResult = (MoneyResult) params.a(0, reflection.b(MoneyResult.class));
        Application application = (Application) $this$viewModel.b(null, reflection.b(Application.class), null);
        SessionManager sessionManager = (SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null);
        // Lookups run in statement order here, which differs from the constructor's parameter
        // order. Moving these statements changes the order of resolution, not which values the
        // constructor gets.
        BackgroundFlowCollector backgroundFlowCollector = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(BackgroundFlowCollector.class), null);
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(UserRepository2.class), null);
        RequestFactory2 requestFactory2 = (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(RequestFactory2.class), null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(SettingsRepository.class), null);
        // Logger4 comes straight from the receiver, like Application and SessionManager; the other
        // four go through SdkUtils.getScopeFromState.
        Logger4 logger4 = (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null);
        // Argument order is application, logger4, sessionManager, userRepository2,
        // backgroundFlowCollector, moneyResult, requestFactory2, settingsRepository.
        return new TransferConfirmationViewModel(application, logger4, sessionManager, userRepository2, backgroundFlowCollector, moneyResult, requestFactory2, settingsRepository);
    }
}
