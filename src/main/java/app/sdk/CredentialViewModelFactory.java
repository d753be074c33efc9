package app.sdk;

/**
 * Builds OnboardingSuccessViewModel. The xh2 argument is not read.
 */
public final class CredentialViewModelFactory extends rg6 implements o54 {
    public static final CredentialViewModelFactory INSTANCE = new CredentialViewModelFactory(2);

    public CredentialViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // AccountsRepository and PlaidHandlerFactory come from the SessionManager's scope.
        // Application and Logger come straight from the receiver.
        return new app.sdk.OnboardingSuccessViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.AccountsRepository.class), null), (app.sdk.PlaidHandlerFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.PlaidHandlerFactory.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}
