package app.sdk;

import android.app.Application;

/**
 * Builds a ChangeCardPinSuccessViewModel from a Boolean at position 0, a Database from
 * SdkUtils.getScopeFromState, and the receiver's Application and Logger4.
 */
public final class NotificationViewModelFactory extends rg6 implements o54 {
    public static final NotificationViewModelFactory INSTANCE = new NotificationViewModelFactory(2);

    public NotificationViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // booleanValue() throws NullPointerException if position 0 holds null.
        boolean booleanValue = ((Boolean) params.a(0, reflection.b(Boolean.class))).booleanValue();
        return new ChangeCardPinSuccessViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (Database) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(Database.class), null), booleanValue, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
