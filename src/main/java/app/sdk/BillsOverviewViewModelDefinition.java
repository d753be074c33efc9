/*
 * Koin view-model factory for BillsOverviewViewModel. invoke casts its two untyped arguments to
 * the resolving Scope and the ParametersHolder, resolves ten dependencies into locals, and then
 * passes them to the constructor. Application, SessionManager, Clock and Logger come straight from
 * the receiver scope. The image loader, the bills, jars and currency repositories, the region
 * string and FlagStore come from the scope that SessionScopes.getScope returns for a freshly
 * resolved SessionManager. The parameter holder is null-checked but never read.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BillsOverviewViewModelDefinition extends Lambda implements Function2 {

    /**
     * The class holds no state, so one shared instance serves every resolution; the arity 2 given
     * to Lambda matches the two arguments of invoke.
     */
    static public final BillsOverviewViewModelDefinition INSTANCE = new BillsOverviewViewModelDefinition(2);

    public BillsOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // Both checks fail fast before any lookup runs, and the label strings only name the
        // parameter in the error message.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        BillsRepository billsRepository = (BillsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        // String is too general a type to pick one binding, so the regionKey qualifier selects
        // which String definition in the session scope is returned.
        String region = (String) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        FlagStore flagStore = (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Clock clock = (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Constructor arguments are positional and do not follow the order the locals were
        // resolved in; for example, currencyRepository goes third, ahead of imageLoader. Keep this
        // list in step with the constructor signature.
        return new BillsOverviewViewModel(application, sessionManager, currencyRepository, imageLoader, billsRepository, jarsRepository, flagStore, region, clock, logger);
    }
}
