package app.sdk;

import android.app.Application;

public final class ApplicationViewModelDefinition extends Lambda implements Function2 {
    public static final ApplicationViewModelDefinition INSTANCE = new ApplicationViewModelDefinition(2);

    public ApplicationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * No positional parameters are read. Application and Logger4 come from the outer scope, in
     * that argument order.
     */
    public final AddressViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AddressViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
