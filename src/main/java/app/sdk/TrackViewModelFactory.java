package app.sdk;

import android.app.Application;

/**
 * Builds a PortfolioTermsViewModel. The caller supplies terms at index 0, typed as
 * UserProfile.IncompleteProfile.
 */
public final class TrackViewModelFactory extends rg6 implements o54 {
    public static final TrackViewModelFactory INSTANCE = new TrackViewModelFactory(2);

    public TrackViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$terms = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$terms, "<name for destructuring parameter 0>");
        UserProfile.IncompleteProfile terms = (UserProfile.IncompleteProfile) $dstr$terms.a(0, g09.a.b(UserProfile.IncompleteProfile.class));
        // terms is the third constructor argument, after the session-scoped ApprovedSignUp.
        // ItemSource and UserRepository follow, and both also come from the session scope.
        return new PortfolioTermsViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (ApprovedSignUp) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(ApprovedSignUp.class), null), terms, (ItemSource) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(ItemSource.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
