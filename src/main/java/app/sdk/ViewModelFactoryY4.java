package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY4 extends Lambda implements Function2 {
    public static final ViewModelFactoryY4 INSTANCE = new ViewModelFactoryY4(2);

    public ViewModelFactoryY4(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Application and Logger4 come from the given scope. The holder is null-checked but not
        // read.
        return new ProfileViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
