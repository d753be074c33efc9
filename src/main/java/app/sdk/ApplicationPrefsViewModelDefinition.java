package app.sdk;

import android.app.Application;

public final class ApplicationPrefsViewModelDefinition extends Lambda implements Function2 {
    public static final ApplicationPrefsViewModelDefinition INSTANCE = new ApplicationPrefsViewModelDefinition(2);

    public ApplicationPrefsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * Takes no positional parameters. Both arguments come straight from the outer scope, so
     * SessionManager is never touched.
     */
    public final ActivateCardReminderViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ActivateCardReminderViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
