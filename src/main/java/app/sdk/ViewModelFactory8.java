package app.sdk;

import android.app.Application;

public final class ViewModelFactory8 extends Lambda implements Function2 {
    public static final ViewModelFactory8 INSTANCE = new ViewModelFactory8(2);

    public ViewModelFactory8(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Only Application and Logger4 are needed, both from the given scope. The holder is
        // null-checked but not read, so its contents do not matter here.
        return new SettingsViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
