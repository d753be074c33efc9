/*
 * Koin definition that builds PendingTransactionViewModel from the receiver scope's Application
 * and Logger4, plus a boolean read from the first definition parameter.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds a PendingTransactionViewModel from its is-debit parameter. */
public final class PendingTransactionViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches invoke's two arguments, scope and parameters.
     */
    public static final PendingTransactionViewModelDefinition INSTANCE = new PendingTransactionViewModelDefinition(2);

    public PendingTransactionViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters holder must be non-null, because its first element is read next.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The first parameter is taken as a Boolean and unboxed, so a null there throws. True
        // selects the deposit step texts and false the withdrawal ones.
        boolean isDebit = (Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        return new PendingTransactionViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                isDebit, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
