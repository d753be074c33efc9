package app.sdk;

import android.app.Application;

/**
 * Builds a CreateAccountSuccessViewModel; no positional values are read.
 */
public final class MessageViewModelFactory extends rg6 implements o54 {
    public static final MessageViewModelFactory INSTANCE = new MessageViewModelFactory(2);

    public MessageViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        Application application = (Application) $this$viewModel.b(null, reflection.b(Application.class), null);
        SessionManager sessionManager = (SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null);
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(UserRepository2.class), null);
        // The String lookup is the only one here given HttpClientFactory.REGION_KEY instead of
        // null as its third argument, so keep that argument if this String is moved.
        // SessionManager is fetched again for each scoped argument.
        return new CreateAccountSuccessViewModel(application, sessionManager, userRepository2, (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(RemoteRepository.class), null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(BackgroundFlowCollector.class), null), (String) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(String.class), HttpClientFactory.REGION_KEY), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(FlagStore.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
