package app.sdk;

import android.app.Application;

/**
 * The 2 given to Lambda is the arity, matching the two-argument invoke below.
 */
public final class StringParamsViewModelDefinition extends Lambda implements Function2 {
    public static final StringParamsViewModelDefinition INSTANCE = new StringParamsViewModelDefinition(2);

    public StringParamsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * Index 0 must hold an ImageOption and index 1 a String. Swapping them at the call site fails
     * at runtime, not at compile time.
     */
    public final ImagePickerViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        ImageOption imageOption = (ImageOption) params.elementAt(0, Reflection.factory.b(ImageOption.class));
        String str = (String) params.elementAt(1, Reflection.factory.b(String.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Taken from the scope that SdkUtils.getScopeFromState returns, not from the outer scope
        // like Application.
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(RemoteRepository.class), null);
        return new ImagePickerViewModel(application, remoteRepository, imageOption, str);
    }
}
