/*
 * Koin view-model definition that builds DepositSweeperViewModel each time it is invoked. The
 * Application, Logger and qualified ImageLoader come straight from the receiving scope, while the
 * DepositGroupRepository comes from the scope that SdkUtils.getScopeFromState derives from the
 * SessionManager. INSTANCE is the one shared object, built with arity 2 to match the receiver and
 * parameters that invoke takes.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DepositSweeperViewModelDefinition extends Lambda implements Function2 {
    public static final DepositSweeperViewModelDefinition INSTANCE = new DepositSweeperViewModelDefinition(2);

    public DepositSweeperViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The parameters are only checked for null; nothing is read from them.
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // This ImageLoader comes from the receiver under ModuleQualifiers.defaultKey (the imageLoaderKey), not from the
        // session scope as in most factories here. Keep the qualifier when changing this lookup.
        ImageLoader imageLoader = (ImageLoader) viewModel.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null);
        // The session scope is resolved again on every invoke, never cached in this object.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Constructor order is application, image loader, repository, logger, not the order the
        // values were fetched in.
        return new DepositSweeperViewModel(application, imageLoader, (DepositGroupRepository) it2.get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), logger);
    }
}
