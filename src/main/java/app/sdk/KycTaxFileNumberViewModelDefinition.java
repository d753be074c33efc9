/*
 * Koin definition: it resolves the SessionManager and asks SessionScopes.scopeOf for its scope
 * once. It takes the UserRepository from that scope and the Application and Logger from the
 * calling scope.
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
 * Builds a KycTaxFileNumberViewModel; the user repository comes from the session's
 * scope.
 */
public final class KycTaxFileNumberViewModelDefinition extends Lambda implements Function2 {
    /**
     * Single shared instance; arity 2 matches Function2.
     */
    public static final KycTaxFileNumberViewModelDefinition INSTANCE = new KycTaxFileNumberViewModelDefinition(2);

    public KycTaxFileNumberViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The parameters argument is only null-checked, never cast or read.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The scope is kept in a local, so the SessionManager is fetched once for the single
        // session lookup.
        Scope session = SessionScopes.scopeOf((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        return new KycTaxFileNumberViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (UserRepository) session.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
