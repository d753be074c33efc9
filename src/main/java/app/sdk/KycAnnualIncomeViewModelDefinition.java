/*
 * Builds a KycAnnualIncomeViewModel, taking the Application and Logger from the calling scope. The
 * session scope comes from SessionScopes.scopeOf, not from SdkUtils.getScopeFromState as in the
 * other definitions. The parameters argument is null-checked but nothing is read from it.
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
 * Builds a KycAnnualIncomeViewModel; the currency and user repositories come from the session's
 * scope.
 */
public final class KycAnnualIncomeViewModelDefinition extends Lambda implements Function2 {
    public static final KycAnnualIncomeViewModelDefinition INSTANCE = new KycAnnualIncomeViewModelDefinition(2);

    public KycAnnualIncomeViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The session scope is fetched once and reused for both repository lookups.
        Scope session = SessionScopes.scopeOf((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // This asks for Logger, while the sibling definitions ask for Logger4 or Logger2; each one
        // requests the type its own constructor declares.
        return new KycAnnualIncomeViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (CurrencyRepository) session.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (UserRepository) session.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
