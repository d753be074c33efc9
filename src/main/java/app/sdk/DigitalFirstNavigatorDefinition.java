/*
 * Koin view-model definition that builds DigitalFirstNavigator. Its first parameter is the Args
 * that the navigator keeps as its mode. Application and SessionManager come from the receiving
 * scope. UserRepository2 and BackgroundFlowCollector come from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DigitalFirstNavigatorDefinition extends Lambda implements Function2 {
    public static final DigitalFirstNavigatorDefinition INSTANCE = new DigitalFirstNavigatorDefinition(2);

    public DigitalFirstNavigatorDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Reads the first parameter passed when the view model is requested. The navigator treats
        // a null mode as a new user's onboarding and moves the activation step on.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) it.elementAt(0, Reflection.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager is passed to the constructor directly. It is also fetched again below to
        // reach the scope that supplies UserRepository2 and BackgroundFlowCollector.
        SessionManager sessionManager = (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // The SessionManager is fetched anew here and its scope derived just for this lookup.
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // The same SessionManager fetch and scope derivation are repeated for this dependency
        // rather than reused from the line above.
        BackgroundFlowCollector network = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        // The navigator receives the SessionManager itself, to save the activation step.
        return new DigitalFirstNavigator(application, args, sessionManager, userRepository, network);
    }
}
