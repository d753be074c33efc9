/*
 * Koin definition that gathers three dependencies and hands them to
 * KycTaxpayIdentificationNumberViewModel: the Application and Logger from the calling scope, and
 * the UserRepository2 from the scope SdkUtils derives from the SessionManager.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds KycTaxpayIdentificationNumberViewModel. The ParametersHolder argument is not read.
 */
public final class KycTaxpayIdentificationNumberViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity of 2 is the Function2 shape Koin calls.
     */
    public static final KycTaxpayIdentificationNumberViewModelDefinition INSTANCE = new KycTaxpayIdentificationNumberViewModelDefinition(2);

    public KycTaxpayIdentificationNumberViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) o;
        // A null argument throws a NullPointerException naming it before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        android.app.Application application = (android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        app.sdk.UserRepository2 settingsStore = (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null);
        app.sdk.Logger logger = (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null);
        // The constructor order is application, logger, repository, so the repository looked up
        // second goes last; the local named settingsStore holds that UserRepository2.
        return new app.sdk.KycTaxpayIdentificationNumberViewModel(application, logger, settingsStore);
    }
}
