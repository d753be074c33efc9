/*
 * Koin factory producing KycRetryIdInfoViewModel from a KycRetryIdMode given as parameter 0, with
 * the Application and Logger4 taken from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycRetryIdInfoViewModelDefinition extends Lambda implements Function2 {
    public static final KycRetryIdInfoViewModelDefinition INSTANCE = new KycRetryIdInfoViewModelDefinition(2);

    public KycRetryIdInfoViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The mode is required: elementAt fails when the caller supplies no value, and a value of
        // another type fails the cast.
        KycRetryIdMode mode = (KycRetryIdMode) params.elementAt(0, Reflection.getOrCreateKotlinClass(KycRetryIdMode.class));
        // No session-scoped dependencies are needed, so the SessionManager is never resolved.
        return new KycRetryIdInfoViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), mode, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
