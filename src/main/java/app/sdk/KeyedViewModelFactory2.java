package app.sdk;

/**
 * Builds KeyedViewModel from the provider type in slot 0.
 */
public final class KeyedViewModelFactory2 extends rg6 implements o54 {
    public static final KeyedViewModelFactory2 INSTANCE = new KeyedViewModelFactory2(2);

    public KeyedViewModelFactory2(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$providerType = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$providerType, "<name for destructuring parameter 0>");

        // Slot 0 must be an EtfProvider.EtfProviderType. A value of another type fails the cast
        // with ClassCastException.
        EtfProvider.EtfProviderType etfProviderType = (EtfProvider.EtfProviderType) dstr$providerType.a(0, g09.a.b(EtfProvider.EtfProviderType.class));
        return new app.sdk.KeyedViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), etfProviderType, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}
