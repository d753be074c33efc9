/*
 * Builds a KycAddressConfirmationViewModel from the calling scope, the session scope and one
 * optional request parameter. The Application and Logger4 come from the calling scope. The
 * UserRepository2 and the region String come from a session scope derived once from the
 * SessionManager. The SessionManager itself is also passed to the view model, and the generic
 * invoke only casts its arguments and delegates.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the KYC address confirmation from the address its form starts from (index 0, may be null). */
public final class KycAddressConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * This is the shared instance, with arity 2 for the scope and parameters pair.
     */
    public static final KycAddressConfirmationViewModelDefinition INSTANCE = new KycAddressConfirmationViewModelDefinition(2);

    public KycAddressConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycAddressConfirmationViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // getOrNull finds the parameter by its type, AddressSource, rather than by position. It
        // yields null when none was passed, so the view model must accept a null source.
        AddressSource source = (AddressSource) params.getOrNull(Reflection.getOrCreateKotlinClass(AddressSource.class));
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        Scope sessionScope = SdkUtils.getScopeFromState(sessionManager);
        // The regionKey qualifier keeps this String apart from any other String definition in the
        // session scope.
        String region = (String) sessionScope.get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        return new KycAddressConfirmationViewModel(
                (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (UserRepository2) sessionScope.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                source,
                sessionManager,
                region,
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
