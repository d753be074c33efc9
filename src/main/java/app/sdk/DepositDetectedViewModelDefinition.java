/*
 * A Koin view-model definition that builds a DepositDetectedViewModel from one String passed at
 * the call site and from two scopes. Application and Logger come from the receiving scope.
 * ImageLoader and DepositGroupRepository come from the session scope that
 * SdkUtils.getScopeFromState derives from the SessionManager.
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

public final class DepositDetectedViewModelDefinition extends Lambda implements Function2 {
    /**
     * Created with arity 2, which matches the two arguments that Function2.invoke takes.
     */
    public static final DepositDetectedViewModelDefinition INSTANCE = new DepositDetectedViewModelDefinition(2);

    public DepositDetectedViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The call site must pass a String as the first parameter.
        String str = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Both session-scoped lookups go through this single scope, so the ImageLoader and the
        // repository belong to the same session.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // The ImageLoader is the session's, as no qualified one is registered.
        ImageLoader imageLoader = (ImageLoader) it2.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) it2.get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        return new DepositDetectedViewModel(application, logger, imageLoader, str, depositGroupRepository);
    }
}
