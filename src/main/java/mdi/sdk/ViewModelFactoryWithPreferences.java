package mdi.sdk;

import android.app.Application;

/**
 * Builds a CardDetailsViewModel. Application and Logger4 resolve from the receiver scope.
 * AccountsRepository, RemoteRepository and FlagStore come from the scope that SdkUtils derives
 * from SessionManager.
 */
public final class ViewModelFactoryWithPreferences extends Lambda implements Function2 {
    public static final ViewModelFactoryWithPreferences INSTANCE = new ViewModelFactoryWithPreferences(2);

    public ViewModelFactoryWithPreferences(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        // SessionManager is fetched again for every session-scoped lookup rather than being held
        // in a local.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null);
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(RemoteRepository.class), null);
        return new CardDetailsViewModel(application, accountsRepository, (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(FlagStore.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null), remoteRepository);
    }
}
