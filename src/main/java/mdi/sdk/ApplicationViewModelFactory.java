package mdi.sdk;

import android.app.Application;

/**
 * Shared instance. The 2 passed to the superclass matches the two arguments that invoke takes.
 */
public final class ApplicationViewModelFactory extends Lambda implements Function2 {
    public static final ApplicationViewModelFactory INSTANCE = new ApplicationViewModelFactory(2);

    public ApplicationViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // The only dependency is the receiver scope's Application, so no session-scoped lookup
        // happens.
        return new ApplicationViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null));
    }
}
