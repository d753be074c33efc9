package app.sdk;

import android.app.Application;

public final class ViewModelFactoryZ0 extends Lambda implements Function2 {
    public static final ViewModelFactoryZ0 INSTANCE = new ViewModelFactoryZ0(2);

    public ViewModelFactoryZ0(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be a CreateJarType and position 1 a JarId.
        CreateJarType jarType = (CreateJarType) params.get(0, Reflection.factory.getOrCreateKotlinClass(CreateJarType.class));
        JarId jarId = (JarId) params.get(1, Reflection.factory.getOrCreateKotlinClass(JarId.class));
        // The holder values are not adjacent: jarType goes second and jarId fifth, after the two
        // repositories from the SessionManager's state scope. The constructor order must match.
        return new CreateJarConfirmationViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), jarType, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(JarsRepository.class), null), jarId, (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
