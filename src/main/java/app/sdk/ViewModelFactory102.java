package app.sdk;

import android.app.Application;

public final class ViewModelFactory102 extends rg6 implements o54 {
    public static final ViewModelFactory102 INSTANCE = new ViewModelFactory102(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        Application application = (Application) scope2.b(null, factory.b(Application.class), null);
        // String alone is too general a type. HttpClientFactory.regionKey in the third position is
        // all that sets this lookup apart from other String lookups.
        return new RegionConfig(application, (String) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(String.class), HttpClientFactory.regionKey));
    }

    public ViewModelFactory102(int i) {
        super(i);
    }
}
