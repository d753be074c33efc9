package mdi.sdk;

public final class SingleViewModelFactory extends Lambda implements Function2 {
    public static final SingleViewModelFactory INSTANCE = new SingleViewModelFactory(2);

    public SingleViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Needs only RequestFactory2 from the session scope. Application and Logger4 are never
        // resolved here.
        return new PaySomeoneTargetPickerViewModel((RequestFactory2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(RequestFactory2.class), null));
    }
}
