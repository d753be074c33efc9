/*
 * Koin definition for OrderPadConfirmationViewModel. Application and Logger come from the scope it
 * is given, and the request from the caller's first parameter. ImageLoader, AccountsRepository,
 * ApiService and CurrencyRepository come from scopes that SdkUtils derives from SessionManager.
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

/**
 * Builds an OrderPadConfirmationViewModel around the ConfirmationEntryRequest supplied by the caller.
 */
public final class OrderPadConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance acts as the definition lambda; arity 2 matches invoke's scope and
     * parameters arguments.
     */
    public static final OrderPadConfirmationViewModelDefinition INSTANCE = new OrderPadConfirmationViewModelDefinition(2);

    public OrderPadConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // A null receiver or holder throws here, before any dependency is resolved.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // apiFailure holds the request that OrderPadConfirmationFragment passes with parametersOf.
        // A missing first parameter fails in elementAt, and a value of another type fails at this
        // cast.
        ConfirmationEntryRequest apiFailure = (ConfirmationEntryRequest) it.elementAt(0, Reflection.getOrCreateKotlinClass(ConfirmationEntryRequest.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // ImageLoader uses this derived scope. AccountsRepository, ApiService and CurrencyRepository each fetch
        // SessionManager and derive the scope again, in argument order.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // ImageLoader is taken from the session scope, not the scope passed in, so one is only
        // found through SessionManager.
        ImageLoader imageLoader = (ImageLoader) it2.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // Constructor order is Application, Logger, ImageLoader, the request, AccountsRepository,
        // ApiService, CurrencyRepository.
        return new OrderPadConfirmationViewModel(application, logger, imageLoader, apiFailure, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null));
    }
}
