package app.sdk;

/**
 * Builds KycMobileNumberVerificationViewModel. The xh2 argument is not read.
 */
public final class ServiceBackedViewModelFactory extends rg6 implements o54 {
    public static final ServiceBackedViewModelFactory INSTANCE = new ServiceBackedViewModelFactory(2);

    public ServiceBackedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // RemoteRepository comes from the SessionManager's scope. Application and Logger come from
        // the receiver.
        return new app.sdk.KycMobileNumberVerificationViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.RemoteRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.RemoteRepository.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}
