/*
 * invoke reads the profile from the parameters and takes Application and Logger from the receiver
 * scope. It passes all three to the constructor with the profile in the middle, and nothing comes
 * from a session scope.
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
 * Builds a PortfolioSummaryViewModel for the Contract.IncompleteProfile passed at index 0.
 */
public final class PortfolioSummaryViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 matches invoke's two arguments.
     */
    public static final PortfolioSummaryViewModelDefinition INSTANCE = new PortfolioSummaryViewModelDefinition(2);

    public PortfolioSummaryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$profile = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$profile, "<name for destructuring parameter 0>");
        // A missing index 0, or a value that isn't a Contract.IncompleteProfile, fails here before
        // any dependency is resolved.
        Contract.IncompleteProfile profile = (Contract.IncompleteProfile) $dstr$profile.elementAt(0, Reflection.getOrCreateKotlinClass(Contract.IncompleteProfile.class));
        return new PortfolioSummaryViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), profile, (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
