package app.sdk;

import android.app.Application;

/**
 * Builds a TargetPickerViewModel from three positional parameters. No session-scoped services are
 * needed.
 */
public final class IndexedViewModelFactory extends rg6 implements o54 {
    public static final IndexedViewModelFactory INSTANCE = new IndexedViewModelFactory(2);

    public IndexedViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$position$_u24__u24$source = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$position$_u24__u24$source, "<name for destructuring parameter 0>");
        // Index 0 is unboxed through Number.intValue, so a null there throws. Source (index 1) and
        // target (index 2) share the AccountId type, so the casts do not catch a swap.
        int position = ((Number) $dstr$position$_u24__u24$source.a(0, g09.a.b(Integer.class))).intValue();
        AccountId source = (AccountId) $dstr$position$_u24__u24$source.a(1, g09.a.b(AccountId.class));
        AccountId target = (AccountId) $dstr$position$_u24__u24$source.a(2, g09.a.b(AccountId.class));
        return new TargetPickerViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), position, source, target);
    }
}
