/*
 * Koin view-model factory for PortfolioViewModel's terms step: it is invoked with the resolving
 * Scope as receiver and a ParametersHolder, takes the terms from the parameters and resolves every
 * other constructor argument itself. Application and Logger come straight from the receiver scope.
 * ApprovedSignUp, ItemSource and UserRepository come from the scope that SessionScopes.scopeOf
 * returns for the SessionManager, which is looked up again from the receiver scope for each of the
 * three.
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
 * Builds a PortfolioTermsViewModel. The caller supplies terms at index 0, typed as
 * Contract.IncompleteProfile.
 */
public final class PortfolioTermsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches the two arguments that invoke takes.
     */
    public static final PortfolioTermsViewModelDefinition INSTANCE = new PortfolioTermsViewModelDefinition(2);

    public PortfolioTermsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$terms = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // A null scope or parameter holder throws here, before any lookup runs.
        Intrinsics.checkNotNullParameter($dstr$terms, "<name for destructuring parameter 0>");
        // The caller must pass the terms first; the cast fails if that slot holds another type.
        Contract.IncompleteProfile terms = (Contract.IncompleteProfile) $dstr$terms.elementAt(0, Reflection.getOrCreateKotlinClass(Contract.IncompleteProfile.class));
        // Constructor order is Application, ApprovedSignUp, terms, ItemSource, UserRepository,
        // Logger.
        return new PortfolioTermsViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), terms, (ItemSource) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
