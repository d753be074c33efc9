/*
 * Builds a SettingsViewModel for Koin. Application and Logger4 come from the receiver scope.
 * AccountsRepository, FlagStore and PnplRepository come from the session scope that
 * SdkUtils.getScopeFromState derives from the SessionManager, and the SessionManager is looked up
 * again from the receiver scope for each of those three. The ParametersHolder is checked for null
 * but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationSettingsViewModelDefinition extends Lambda implements Function2 {
    public static final ApplicationSettingsViewModelDefinition INSTANCE = new ApplicationSettingsViewModelDefinition(2);

    public ApplicationSettingsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final SettingsViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // PnplRepository is looked up first but passed last. Moving this lookup inline would
        // change only when it runs, not which value reaches the constructor.
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        // Java evaluates arguments left to right, so AccountsRepository resolves before FlagStore
        // and Logger4. With the earlier PnplRepository lookup, the SessionManager is fetched three
        // times in this method, once per session-scope dependency.
        return new SettingsViewModel(application, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), remoteRepository);
    }
}
