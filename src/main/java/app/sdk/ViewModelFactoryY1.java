package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY1 extends Lambda implements Function2 {
    public static final ViewModelFactoryY1 INSTANCE = new ViewModelFactoryY1(2);

    public ViewModelFactoryY1(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Needs only Application from the given scope. The holder is null-checked but unread, and
        // no state scope is touched.
        return new ChangePasswordCoordinator((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null));
    }
}
