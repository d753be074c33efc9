package app.sdk;

import android.app.Application;

/**
 * Builds an AuFundAccountPickerViewModel from two positional values plus dependencies looked up
 * from the receiver.
 */
public final class SessionViewModelFactory2 extends rg6 implements o54 {
    /**
     * The 2 passed as arity matches the two arguments invoke takes: the receiver and the
     * positional values.
     */
    public static final SessionViewModelFactory2 INSTANCE = new SessionViewModelFactory2(2);

    public SessionViewModelFactory2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 must hold an AuFundAccountPickerViewModel.Params and position 1 a String; a
        // value of another class fails the cast with ClassCastException.
        AuFundAccountPickerViewModel.Params params2 = (AuFundAccountPickerViewModel.Params) params.a(0, reflection.b(AuFundAccountPickerViewModel.Params.class));
        String str = (String) params.a(1, reflection.b(String.class));
        Application application = (Application) $this$viewModel.b(null, reflection.b(Application.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(ImageLoader.class), null);
        // Java evaluates arguments left to right, so the SessionManager lookups and scope
        // resolutions run in the order written; each scoped argument fetches SessionManager
        // afresh.
        return new AuFundAccountPickerViewModel(application, imageLoader, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(AccountsRepository.class), null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(BillsSource.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(DepositGroupRepository.class), null), (RewardsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(RewardsRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(FlagStore.class), null), params2, str, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
