package app.sdk;

import android.app.Application;

public final class ApplicationSettingsViewModelDefinition extends Lambda implements Function2 {
    public static final ApplicationSettingsViewModelDefinition INSTANCE = new ApplicationSettingsViewModelDefinition(2);

    public ApplicationSettingsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * The parameters are not read.
     */
    public final SettingsViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // RemoteRepository is looked up first but passed last. Moving this lookup inline would
        // change only when it runs, not which value reaches the constructor.
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(RemoteRepository.class), null);
        return new SettingsViewModel(application, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(AccountsRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null), remoteRepository);
    }
}
