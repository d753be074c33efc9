package app.sdk;

import android.app.Application;

/**
 * Builds an AccountPageViewModel from three positional parameters. Only Application is injected.
 */
public final class PositionedViewModelFactory extends rg6 implements o54 {
    public static final PositionedViewModelFactory INSTANCE = new PositionedViewModelFactory(2);

    public PositionedViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$position$accountId$selectedTimeScale = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$position$accountId$selectedTimeScale, "<name for destructuring parameter 0>");
        // The expected order is Integer position, AccountId, Selection. A null at index 0 throws
        // on intValue, and a wrong type at any index throws on its cast.
        int position = ((Number) $dstr$position$accountId$selectedTimeScale.a(0, g09.a.b(Integer.class))).intValue();
        AccountId accountId = (AccountId) $dstr$position$accountId$selectedTimeScale.a(1, g09.a.b(AccountId.class));
        Selection selectedTimeScale = (Selection) $dstr$position$accountId$selectedTimeScale.a(2, g09.a.b(Selection.class));
        return new AccountPageViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), position, accountId, selectedTimeScale);
    }
}
