/*
 * Koin view-model definition for CreatePortfolioJarInvestingExperienceViewModel. invoke reads one
 * Boolean from index 0 of the ParametersHolder and resolves Application and Logger from the
 * receiving scope. It passes them to the constructor as application, flag, logger. Nothing is
 * resolved through SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class CreatePortfolioJarInvestingExperienceViewModelDefinition extends Lambda implements Function2 {
    public static final CreatePortfolioJarInvestingExperienceViewModelDefinition INSTANCE = new CreatePortfolioJarInvestingExperienceViewModelDefinition(2);

    public CreatePortfolioJarInvestingExperienceViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // Assigning to a primitive boolean auto-unboxes, so a null at index 0 throws
        // NullPointerException. A value of another class fails at the cast.
        boolean booleanValue = (Boolean) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This definition resolves Logger, not Logger4.
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new CreatePortfolioJarInvestingExperienceViewModel(application, booleanValue, logger);
    }
}
