package app.sdk;

import android.app.Application;

public final class ViewModelFactory152 extends rg6 implements o54 {
    public static final ViewModelFactory152 INSTANCE = new ViewModelFactory152(2);

    public ViewModelFactory152(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        String str = (String) paramHolder.a(0, g09.a.b(String.class));
        // Both values are Strings, so swapping indices 0 and 1, or str and str2 below, still
        // compiles and silently mixes them up.
        String str2 = (String) paramHolder.a(1, g09.a.b(String.class));
        // str and str2 go third and fourth, after the session-scoped ImageLoader and before
        // TransactionRepository.
        return new TransactionCategoryPickerViewModel((Application) scope2.b(null, g09.a.b(Application.class), null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(ImageLoader.class), null),
                str,
                str2,
                (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(TransactionRepository.class), null),
                (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }
}
