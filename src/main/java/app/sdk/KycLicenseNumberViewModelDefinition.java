/*
 * Resolves both dependencies of a KycLicenseNumberViewModel straight from the receiver scope; no
 * session scope is derived.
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
 * Builds a KycLicenseNumberViewModel from Application and Logger4 and ignores call-time
 * parameters.
 */
public final class KycLicenseNumberViewModelDefinition extends Lambda implements Function2 {
    public static final KycLicenseNumberViewModelDefinition INSTANCE = new KycLicenseNumberViewModelDefinition(2);

    public KycLicenseNumberViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is null-checked but never read, so a caller may pass an empty one.
        Intrinsics.checkNotNullParameter(it, "it");
        // This two-argument constructor differs from the five-argument one used in
        // ViewModelFactory07.
        return new KycLicenseNumberViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
