package app.sdk;

import android.app.Application;

public final class ViewModelFactory112 extends rg6 implements o54 {
    public static final ViewModelFactory112 INSTANCE = new ViewModelFactory112(2);

    public ViewModelFactory112(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        TutorialType tutorialType = (TutorialType) paramHolder.a(0, g09.a.b(TutorialType.class));
        // SessionManager and TypedSupplier come from scope2 directly, and only FlagStore goes
        // through the SessionManager's scope. ViewModelFactory092 instead takes TypedSupplier from
        // the session scope.
        return new ActivationFlowViewModel((Application) scope2.b(null, g09.a.b(Application.class), null),
                (SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null),
                tutorialType,
                (TypedSupplier) scope2.b(null, g09.a.b(TypedSupplier.class), null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null));
    }
}
