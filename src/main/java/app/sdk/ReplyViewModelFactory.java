package app.sdk;

import android.app.Application;

/**
 * Builds a ConnectAccountPromptViewModel. The ReplyKey at index 0 is passed through unchanged.
 */
public final class ReplyViewModelFactory extends rg6 implements o54 {
    public static final ReplyViewModelFactory INSTANCE = new ReplyViewModelFactory(2);

    public ReplyViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$replyKey = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$replyKey, "<name for destructuring parameter 0>");
        ConnectAccountPromptViewModel.ReplyKey replyKey = (ConnectAccountPromptViewModel.ReplyKey) $dstr$replyKey.a(0, g09.a.b(ConnectAccountPromptViewModel.ReplyKey.class));
        // AccountsRepository and FlagStore come from the session scope. replyKey sits fourth,
        // between FlagStore and Logger, to match the constructor.
        return new ConnectAccountPromptViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null), (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null), replyKey, (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
