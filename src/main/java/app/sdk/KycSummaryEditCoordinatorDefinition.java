/*
 * Koin definition for the section editor: the typed invoke resolves the Application and
 * SessionManager straight from the calling scope, with no session sub-scope, and adds the integer
 * read from the parameter holder.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the KYC summary's section editor from the edit mode the editor hands in (index 0). */
public final class KycSummaryEditCoordinatorDefinition extends Lambda implements Function2 {
    public static final KycSummaryEditCoordinatorDefinition INSTANCE = new KycSummaryEditCoordinatorDefinition(2);

    public KycSummaryEditCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Erased Function2 entry point; it casts both arguments and delegates to the typed
        // overload below.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycSummaryEditCoordinator invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The value is read as an Integer and passed on unchecked, so a mode outside 0 to 4 still
        // builds an editor.
        int editMode = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        return new KycSummaryEditCoordinator((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), editMode);
    }
}
