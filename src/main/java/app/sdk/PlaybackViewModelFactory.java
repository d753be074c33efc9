package app.sdk;

import android.app.Application;

/**
 * Builds an AuFundAccountConfirmationViewModel from five positional values and dependencies looked
 * up from the receiver.
 */
public final class PlaybackViewModelFactory extends rg6 implements o54 {
    public static final PlaybackViewModelFactory INSTANCE = new PlaybackViewModelFactory(2);

    public PlaybackViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Positions 0 and 1 are unboxed with booleanValue(), so a null at either position throws
        // NullPointerException.
        boolean booleanValue = ((Boolean) params.a(0, reflection.b(Boolean.class))).booleanValue();
        boolean booleanValue2 = ((Boolean) params.a(1, reflection.b(Boolean.class))).booleanValue();
        AccountItem accountItem = (AccountItem) params.a(2, reflection.b(AccountItem.class));
        BankContact bankContact = (BankContact) params.a(3, reflection.b(BankContact.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) params.a(4, reflection.b(CurrencyAmount.class));
        // The constructor takes accountItem, bankContact and currencyAmount before the two
        // booleans. Because both flags are boolean, swapping booleanValue and booleanValue2 here
        // still compiles.
        return new AuFundAccountConfirmationViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(ImageLoader.class), null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(AnimationFactory.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(SettingsRepository.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(InstrumentRepository.class), null), accountItem, bankContact, currencyAmount, booleanValue, booleanValue2, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
