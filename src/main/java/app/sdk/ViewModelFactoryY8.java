package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY8 extends Lambda implements Function2 {
    public static final ViewModelFactoryY8 INSTANCE = new ViewModelFactoryY8(2);

    public ViewModelFactoryY8(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be a String; it is passed third, after SessionManager.
        String value = (String) params.get(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        // SessionManager is passed itself rather than used to reach its state scope.
        return new KycDocumentNameViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null), value, (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
