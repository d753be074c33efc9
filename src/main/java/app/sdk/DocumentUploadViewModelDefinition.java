/*
 * Koin definition that resolves a LandingViewModel. The caller passes a DocumentFlowMode and then
 * a Boolean, while Application and Logger come from the receiving scope; nothing is read from a
 * session scope.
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
 * Builds the KYC document upload's landing view model (LandingViewModel) from the flow mode and
 * the show-as-next-document flag the landing screen passes.
 */
public final class DocumentUploadViewModelDefinition extends Lambda implements Function2 {
    /**
     * A shared lambda instance whose arity of 2 matches invoke's receiver and parameters.
     */
    public static final DocumentUploadViewModelDefinition INSTANCE = new DocumentUploadViewModelDefinition(2);

    public DocumentUploadViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position matters: index 0 must be the DocumentFlowMode and index 1 the Boolean. If the
        // order is swapped, the Java cast fails, for example with a ClassCastException when a
        // Boolean sits at index 0.
        DocumentFlowMode flowMode = (DocumentFlowMode) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DocumentFlowMode.class));
        boolean showAsNextDocument = ((Boolean) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        return new LandingViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), flowMode, showAsNextDocument, (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
