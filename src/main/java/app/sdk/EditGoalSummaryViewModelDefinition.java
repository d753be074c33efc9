/*
 * Koin definition for EditGoalSummaryViewModel. The edited jar's JarId comes from the caller's
 * parameters, Application and Logger from the receiving scope, and JarsRepository from the session
 * scope that SdkUtils.getScopeFromState gives for the resolved SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EditGoalSummaryViewModelDefinition extends Lambda implements Function2 {
    public static final EditGoalSummaryViewModelDefinition INSTANCE = new EditGoalSummaryViewModelDefinition(2);

    public EditGoalSummaryViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The caller must pass the edited jar's JarId first, because the position is fixed. It is passed
        // second, after Application.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Only index 0 is read, and any extra parameters are ignored. A value at index 0 that is
        // not a JarId throws ClassCastException on this cast.
        JarId it2 = (JarId) it.elementAt(0, Reflection.getOrCreateKotlinClass(JarId.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // JarsRepository is taken from the session's scope rather than from the receiving scope.
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // The constructor order is Application, JarId, JarsRepository, Logger.
        return new EditGoalSummaryViewModel(application, it2, (JarsRepository) it3.get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
