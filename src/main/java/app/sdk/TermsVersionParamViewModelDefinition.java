package app.sdk;

import android.app.Application;

public final class TermsVersionParamViewModelDefinition extends Lambda implements Function2 {
    public static final TermsVersionParamViewModelDefinition INSTANCE = new TermsVersionParamViewModelDefinition(2);

    public TermsVersionParamViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycTermsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a TermsVersion. It is passed fifth, after FlagStore.
        TermsVersion termsVersion = (TermsVersion) params.elementAt(0, Reflection.factory.b(TermsVersion.class));
        // The SessionManager is passed to the constructor and also used to reach the
        // session-derived scope. These are separate lookups, and each asks the outer scope again.
        return new KycTermsViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(UserRepository2.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null), termsVersion, (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
