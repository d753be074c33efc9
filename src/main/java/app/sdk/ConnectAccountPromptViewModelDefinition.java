/*
 * Builds ConnectAccountPromptViewModel for a Koin viewModel definition. The ReplyKey is the first
 * parameter the caller passes. AccountsRepository and FlagStore come from the scope that
 * SessionScopes.scopeOf returns for the SessionManager. The Application and the Logger come from
 * the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConnectAccountPromptViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance is used for every build. Arity 2 covers the Scope receiver and the
     * parameters.
     */
    public static final ConnectAccountPromptViewModelDefinition INSTANCE = new ConnectAccountPromptViewModelDefinition(2);

    public ConnectAccountPromptViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$replyKey = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$replyKey, "<name for destructuring parameter 0>");
        // The key chosen here decides the prompt's subtitle, whether manual entry is offered, and
        // whether the linked id is handed back through getDismissAccount or ends the flow through
        // getConnectFinished.
        ConnectAccountPromptViewModel.ReplyKey replyKey = (ConnectAccountPromptViewModel.ReplyKey) $dstr$replyKey.elementAt(0, Reflection.getOrCreateKotlinClass(ConnectAccountPromptViewModel.ReplyKey.class));
        // SessionManager is resolved and scopeOf is called once for each session-bound dependency,
        // so both lookups run on every build.
        return new ConnectAccountPromptViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), replyKey, (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
