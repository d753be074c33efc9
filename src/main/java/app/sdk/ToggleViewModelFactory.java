package app.sdk;

import android.app.Application;

/**
 * Builds a SpendingAccountManagementViewModel. The only caller-supplied value is the visible flag
 * at index 0.
 */
public final class ToggleViewModelFactory extends rg6 implements o54 {
    public static final ToggleViewModelFactory INSTANCE = new ToggleViewModelFactory(2);

    public ToggleViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$visible = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$visible, "<name for destructuring parameter 0>");
        // Unboxing the Boolean throws if index 0 holds null.
        boolean visible = ((Boolean) $dstr$visible.a(0, g09.a.b(Boolean.class))).booleanValue();
        // VirtualCardCapabilityManager comes from the receiver, not the session scope.
        // DefaultScope.defaultSpec is a fixed value passed just before visible. The region String
        // uses the HttpClientFactory.regionKey qualifier.
        return new SpendingAccountManagementViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null), (CardDetailsImageFetcher) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(CardDetailsImageFetcher.class), null), (VirtualCardCapabilityManager) $this$viewModel.b(null, g09.a.b(VirtualCardCapabilityManager.class), null), (fu) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(fu.class), null), DefaultScope.defaultSpec, visible, (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null), (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(String.class), HttpClientFactory.regionKey), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
