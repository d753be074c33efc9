package app.sdk;

public final class ViewModelFactory132 extends rg6 implements o54 {
    public static final ViewModelFactory132 INSTANCE = new ViewModelFactory132(2);

    public ViewModelFactory132(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        // Needs nothing from scope2 or paramHolder; both are only checked before construction.
        return new FlowHolderViewModel();
    }
}
