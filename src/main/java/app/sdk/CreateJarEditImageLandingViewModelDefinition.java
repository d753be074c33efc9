/*
 * Builds a CreateJarEditImageLandingViewModel for Koin for the jar named by a call-time JarId.
 * Application and Logger are resolved from the receiver scope. JarsRepository is resolved from the
 * scope that SdkUtils.getScopeFromState derives from the receiver's SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarEditImageLandingViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarEditImageLandingViewModelDefinition INSTANCE = new CreateJarEditImageLandingViewModelDefinition(2);

    public CreateJarEditImageLandingViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both checks throw NullPointerException before any lookup if Koin passes a null scope or
        // a null parameter holder.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold the JarId. It is passed second, after Application.
        JarId editingJarId = (JarId) it.elementAt(0, Reflection.getOrCreateKotlinClass(JarId.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // The lookup uses the class only, with a null qualifier and null parameters, so the
        // unqualified JarsRepository binding in the derived scope is used.
        JarsRepository jarsRepository = (JarsRepository) it2.get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new CreateJarEditImageLandingViewModel(application, editingJarId, jarsRepository, logger);
    }
}
