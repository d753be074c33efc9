package app.sdk;

/**
 * Builds ApplicationLoggerViewModel. The xh2 argument is not read.
 */
public final class ApplicationLoggerViewModelFactory extends rg6 implements o54 {
    public static final ApplicationLoggerViewModelFactory INSTANCE = new ApplicationLoggerViewModelFactory(2);

    public ApplicationLoggerViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null);
        // Unlike the other factories, the looked-up Application and Logger also go through rf5.f
        // before the constructor call.
        rf5.f(application, "application");
        rf5.f(logger, "logger");
        return new app.sdk.ApplicationLoggerViewModel(application, logger);
    }
}
