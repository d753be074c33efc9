/*
 * Koin viewModel factory that reads a single AccountId at index 0 of the caller's parameters and
 * builds an AccountViewModel from it and the receiver scope's Application.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SingleParamViewModelFactory extends Lambda implements Function2 {
    public static final SingleParamViewModelFactory INSTANCE = new SingleParamViewModelFactory(2);

    public SingleParamViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$accountId = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$accountId, "<name for destructuring parameter 0>");
        // Only index 0 is read, so the caller must pass the AccountId first, and any further
        // values are ignored.
        AccountId accountId = (AccountId) $dstr$accountId.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        // This calls a two-argument AccountViewModel constructor, unlike
        // AccountViewModelDefinition, which also passes a position and a Selection.
        return new AccountViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), accountId);
    }
}
