package app.sdk;

import android.app.Application;

public final class OccupationViewModelDefinition extends Lambda implements Function2 {
    public static final OccupationViewModelDefinition INSTANCE = new OccupationViewModelDefinition(2);

    public OccupationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * No positional parameters. Application and Logger4 both come from the outer scope, so no
     * SessionManager is touched.
     */
    public final OccupationViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OccupationViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
