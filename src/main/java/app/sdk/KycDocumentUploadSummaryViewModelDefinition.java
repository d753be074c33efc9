/*
 * Builds a KycDocumentUploadSummaryViewModel for Koin. The Application and the Logger4 come from
 * the receiving scope. UserRepository2 comes from the scope that SdkUtils.getScopeFromState
 * returns for the SessionManager. The DocumentFlowMode is the caller's first parameter.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycDocumentUploadSummaryViewModelDefinition extends Lambda implements Function2 {
    public static final KycDocumentUploadSummaryViewModelDefinition INSTANCE = new KycDocumentUploadSummaryViewModelDefinition(2);

    public KycDocumentUploadSummaryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The holder must not be null, and only element 0 of it is read.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Element 0 must be a DocumentFlowMode. It decides whether the summary is the first of two
        // steps and which label the submit button shows.
        DocumentFlowMode documentFlowMode = (DocumentFlowMode) params.elementAt(0, Reflection.getOrCreateKotlinClass(DocumentFlowMode.class));
        return new KycDocumentUploadSummaryViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), documentFlowMode, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
