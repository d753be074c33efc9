/*
 * Builds a KycDocumentUploadCoordinator for Koin from three dependencies of the receiving scope,
 * passed in this order: the Application, the SessionManager and a SavedStateHandle. The
 * ParametersHolder is null-checked and not read further.
 */
package app.sdk;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycDocumentUploadCoordinatorDefinition extends Lambda implements Function2 {
    /**
     * The class keeps no state, so this single instance can back the definition for every request.
     */
    public static final KycDocumentUploadCoordinatorDefinition INSTANCE = new KycDocumentUploadCoordinatorDefinition(2);

    public KycDocumentUploadCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // All three lookups use the same scope with no qualifier, so each one gets the unqualified
        // definition of its type.
        return new KycDocumentUploadCoordinator((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
    }
}
