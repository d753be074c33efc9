package app.sdk;

/**
 * Builds a RectViewModel with no dependencies; both arguments are only passed to rf5.f.
 */
public final class EmptyViewModelFactory extends rg6 implements o54 {
    public static final EmptyViewModelFactory INSTANCE = new EmptyViewModelFactory(2);

    public EmptyViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        return new RectViewModel();
    }
}
