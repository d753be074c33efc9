package mdi.sdk;

import android.app.Application;

import j$.time.Duration;

/**
 * Needs only receiver-scoped dependencies plus the caller's Duration.
 */
public final class DurationViewModelFactory extends Lambda implements Function2 {
    public static final DurationViewModelFactory INSTANCE = new DurationViewModelFactory(2);

    public DurationViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The Duration must be the first caller-supplied parameter. It is passed through unchanged
        // between Application and Logger4.
        Duration duration = (Duration) parametersHolder.get(0, Reflection.factory.b(Duration.class));
        return new DurationViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), duration, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
