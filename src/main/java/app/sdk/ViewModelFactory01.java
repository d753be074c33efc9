package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import j$.time.Clock;

/**
 * Builds a SpendingOverviewViewModel. The receiver is the dependency scope; the second argument
 * holds call-time parameters, which this factory ignores.
 */
public final class ViewModelFactory01 extends Lambda implements Function2 {
    /**
     * Shared instance with no fields. 2 is the lambda's arity and matches the two arguments of
     * invoke.
     */
    public static final ViewModelFactory01 INSTANCE = new ViewModelFactory01(2);

    public ViewModelFactory01(int i) {
        super(i);
    }

    /**
     * Both arguments are null-checked before any lookup, so a null fails there, naming the
     * parameter, instead of in a later cast.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // Session-bound services come from the scope derived from SessionManager. Application,
        // Clock and Logger come from the receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        // Only ImageLoader reuses it2. Each later argument fetches SessionManager and derives the
        // scope again, in argument order, because Java evaluates arguments left to right. Clock is
        // the j$.time type, not Clock2.
        return new SpendingOverviewViewModel(application, (ImageLoader) it2.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (Cloud) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Cloud.class), null), (Storage) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Storage.class), null), (Analytics) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Analytics.class), null), (EventLogger) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(EventLogger.class), null), (Permissions) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Permissions.class), null), (SpendingStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SpendingStore.class), null), (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FeatureFlagManager.class), null), (Clock2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Clock2.class), null), (ConfigStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ConfigStore.class), null), (Cache) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Cache.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SharedPreferences.class), null), (Clock) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Clock.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
