/*
 * Koin viewModel definition that returns a UserRepositoryViewModel. Application and Logger come
 * from the receiver scope, and UserRepository2 comes from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager. The parameters holder is
 * null-checked only.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class TrackerViewModelFactory extends Lambda implements Function2 {
    public static final TrackerViewModelFactory INSTANCE = new TrackerViewModelFactory(2);

    public TrackerViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This two-step lookup is the same as in DeviceInfoViewModelFactory: SessionManager first,
        // then UserRepository2 from its derived scope.
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Logger is passed before userRepository.
        return new UserRepositoryViewModel(application, logger, userRepository);
    }
}
