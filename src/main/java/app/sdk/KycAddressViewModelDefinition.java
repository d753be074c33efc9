/*
 * Builds a KycAddressViewModel entirely from the calling scope, using the Application, a Google
 * Places PlacesClient, the SessionManager and a Logger2. No session scope is derived here, and the
 * request parameters are null-checked but never read.
 */
package app.sdk;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycAddressViewModelDefinition extends Lambda implements Function2 {
    /**
     * This is the shared instance. It is still created with arity 2 even though the constructor is
     * declared after invoke.
     */
    public static final KycAddressViewModelDefinition INSTANCE = new KycAddressViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The SessionManager itself is injected here, not a scope derived from it.
        return new KycAddressViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (PlacesClient) dependencyScope.get(Reflection.getOrCreateKotlinClass(PlacesClient.class), null, null), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public KycAddressViewModelDefinition(int arity) {
        super(arity);
    }
}
