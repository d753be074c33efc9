package app.sdk;

import android.app.Application;

/**
 * Builds a PnplRepaymentPlanViewModel from a String at position 0, plus RemoteRepository and
 * FlagStore resolved through SdkUtils.getScopeFromState.
 */
public final class SearchViewModelFactory extends rg6 implements o54 {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory(2);

    public SearchViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        String str = (String) params.a(0, reflection.b(String.class));
        // The String sits third in the constructor call, between RemoteRepository and FlagStore.
        return new PnplRepaymentPlanViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(RemoteRepository.class), null), str, (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(FlagStore.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
