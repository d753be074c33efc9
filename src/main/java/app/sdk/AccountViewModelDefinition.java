/*
 * Acts as a Koin viewModel factory: invoke receives the resolving Scope and the caller's
 * ParametersHolder, reads an int, an AccountId and a Selection by position, and passes them with
 * the scope's Application into a new AccountViewModel. Callers must supply the three values in
 * exactly that order, because each one is fetched by index and then cast.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the transfer setup AccountViewModel from three positional parameters. Only Application is injected.
 */
public final class AccountViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless shared instance; arity 2 matches the two arguments that invoke takes.
     */
    public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition(2);

    public AccountViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$position$accountId$selectedTimeScale = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$position$accountId$selectedTimeScale, "<name for destructuring parameter 0>");
        // Index 0 is cast to Number and unboxed, so a null there throws before any view model is
        // built.
        int position = ((Number) $dstr$position$accountId$selectedTimeScale.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        AccountId accountId = (AccountId) $dstr$position$accountId$selectedTimeScale.elementAt(1, Reflection.getOrCreateKotlinClass(AccountId.class));
        Selection selectedTimeScale = (Selection) $dstr$position$accountId$selectedTimeScale.elementAt(2, Reflection.getOrCreateKotlinClass(Selection.class));
        // Application is resolved with no qualifier and no parameters, so the scope's default
        // Application binding is used.
        return new AccountViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), position, accountId, selectedTimeScale);
    }
}
