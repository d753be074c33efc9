package app.sdk;

import android.app.Application;

public final class ViewModelFactory052 extends rg6 implements o54 {
    public static final ViewModelFactory052 INSTANCE = new ViewModelFactory052(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        xh9 scope2 = (xh9) obj;
        xh2 paramHolder = (xh2) obj2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // The cast is to Number, then narrowed. A Long of 5,000,000,000 would become 705032704
        // here.
        int intValue = ((Number) paramHolder.a(0, g09.a.b(Integer.class))).intValue();
        JarType jarType = (JarType) paramHolder.a(1, g09.a.b(JarType.class));
        JarId jarId = (JarId) paramHolder.a(2, g09.a.b(JarId.class));
        ImageOption imageOption = (ImageOption) paramHolder.a(3, g09.a.b(ImageOption.class));
        boolean booleanValue = ((Boolean) paramHolder.a(4, g09.a.b(Boolean.class))).booleanValue();
        // imageOption is read at index 3 but goes seventh, after JarsRepository. booleanValue from
        // index 4 goes fifth.
        return new CreateJarSelectImageViewModel((Application) scope2.b(null, g09.a.b(Application.class), null), intValue, jarType, jarId, booleanValue, (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(JarsRepository.class), null), imageOption, (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }

    public ViewModelFactory052(int i) {
        super(i);
    }
}
