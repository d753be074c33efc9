/*
 * Koin definition that builds KycTaxCountryViewModel from two lookups in the calling scope, the
 * Application and a Logger4, without touching any session scope.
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
 * Builds KycTaxCountryViewModel; nothing is read from the ParametersHolder, so an empty holder is
 * enough.
 */
public final class KycTaxCountryViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 is what Function2 requires for a scope-and-parameters call.
     */
    public static final KycTaxCountryViewModelDefinition INSTANCE = new KycTaxCountryViewModelDefinition(2);

    public KycTaxCountryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // A null scope or holder throws a NullPointerException naming it, even though the holder
        // itself goes unused afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new KycTaxCountryViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
