/*
 * Koin definition for KycTermsViewModel: it takes a TermsVersion from the parameter holder's first
 * slot and the Application, SessionManager and Logger4 from the calling scope. A UserRepository2
 * and a FlagStore come from the scope SdkUtils derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycTermsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared single instance with arity 2, matching Function2.
     */
    public static final KycTermsViewModelDefinition INSTANCE = new KycTermsViewModelDefinition(2);

    public KycTermsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Erased entry point Koin calls; it casts both arguments and delegates to the typed
        // overload.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycTermsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // A caller must pass the TermsVersion at index 0; another type there fails the cast.
        TermsVersion termsVersion = (TermsVersion) params.elementAt(0, Reflection.getOrCreateKotlinClass(TermsVersion.class));
        // The SessionManager is resolved three times here: once as an argument and once for each
        // session-scoped lookup.
        return new KycTermsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), termsVersion, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
