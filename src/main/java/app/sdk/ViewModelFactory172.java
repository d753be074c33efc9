package app.sdk;

import android.app.Application;

public final class ViewModelFactory172 extends rg6 implements o54 {
    public static final ViewModelFactory172 INSTANCE = new ViewModelFactory172(2);

    public ViewModelFactory172(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must hold a JarType. It is the only caller-supplied value.
        JarType jarType = (JarType) paramHolder.a(0, g09.a.b(JarType.class));
        // JarsRepository and BackgroundFlowKeyProvider come through the SessionManager's scope.
        // Application and Logger4 come from scope2.
        return new CreateJarSummaryViewModel((Application) scope2.b(null, g09.a.b(Application.class), null), jarType, (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(JarsRepository.class), null), (BackgroundFlowKeyProvider) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(BackgroundFlowKeyProvider.class), null), (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }
}
