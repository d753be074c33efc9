package app.sdk;

import android.app.Application;

public final class ViewModelFactory9 extends Lambda implements Function2 {
    public static final ViewModelFactory9 INSTANCE = new ViewModelFactory9(2);

    public ViewModelFactory9(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be a KycRetryIdMode. No SessionManager or state scope is consulted. The
        // mode is passed between Application and Logger4.
        KycRetryIdMode mode = (KycRetryIdMode) params.get(0, Reflection.factory.getOrCreateKotlinClass(KycRetryIdMode.class));
        return new KycRetryIdInfoViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), mode, (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
