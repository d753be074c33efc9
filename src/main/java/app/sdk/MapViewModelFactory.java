package app.sdk;

import android.app.Application;

/**
 * Builds a PaySomeoneConfirmationViewModel from four positional values and a RequestFactory2
 * resolved through SdkUtils.getScopeFromState.
 */
public final class MapViewModelFactory extends rg6 implements o54 {
    public static final MapViewModelFactory INSTANCE = new MapViewModelFactory(2);

    public MapViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        BankContact bankContact = (BankContact) params.a(0, reflection.b(BankContact.class));
        AccountId accountId = (AccountId) params.a(1, reflection.b(AccountId.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) params.a(2, reflection.b(CurrencyAmount.class));
        // Positions 0 to 3 are BankContact, AccountId, CurrencyAmount and String. The constructor
        // takes them in the same order, after RequestFactory2.
        String str = (String) params.a(3, reflection.b(String.class));
        return new PaySomeoneConfirmationViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(RequestFactory2.class), null), bankContact, accountId, currencyAmount, str, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
