/*
 * Koin definition for OnboardingViewModel2. It reads the flow's Args from the caller's first
 * parameter and takes Application and SessionManager from the scope it is given. UserRepository2
 * and BackgroundFlowCollector come from scopes that SdkUtils derives from that SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OnboardingViewModel2Definition extends Lambda implements Function2 {
    /**
     * One shared instance is the definition lambda; arity 2 matches invoke's scope and parameters
     * arguments.
     */
    public static final OnboardingViewModel2Definition INSTANCE = new OnboardingViewModel2Definition(2);

    public OnboardingViewModel2Definition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // Invoke checks the holder for null, and the only thing it reads from it is position 0.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The caller must pass the Args value first; elementAt fails when no parameter is there,
        // and the cast on this line throws if the value is another type.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) it.elementAt(0, Reflection.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager is resolved three times in this method: here as a constructor argument,
        // then once more for each derived scope.
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // UserRepository2 is session-scoped, so it is looked up in the scope derived from
        // SessionManager rather than in the scope Koin passed in.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        UserRepository2 settingsStore = (UserRepository2) it2.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // BackgroundFlowCollector comes from a second derived session scope, it3.
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Constructor order is Application, Args, SessionManager, UserRepository2,
        // BackgroundFlowCollector.
        return new OnboardingViewModel2(application, args, sessionManager, settingsStore, (BackgroundFlowCollector) it3.get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null));
    }
}
