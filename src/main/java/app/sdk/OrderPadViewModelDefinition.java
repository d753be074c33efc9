/*
 * Koin definition for OrderPadViewModel. The OrderPadRequest comes from the caller's first
 * parameter, and Application and Logger4 from the scope given. ImageLoader, AccountsRepository,
 * ApiService and CurrencyRepository each come from a scope that SdkUtils derives from
 * SessionManager.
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

public final class OrderPadViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance acts as the definition lambda; arity 2 matches invoke's two arguments.
     */
    public static final OrderPadViewModelDefinition INSTANCE = new OrderPadViewModelDefinition(2);

    public OrderPadViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The request must be passed first; a missing position fails in elementAt, and a value of
        // another type fails at this cast.
        OrderPadRequest request = (OrderPadRequest) params.elementAt(0, Reflection.getOrCreateKotlinClass(OrderPadRequest.class));
        // SessionManager is resolved and the session scope derived once for each of the four
        // session dependencies, left to right. The request is the sixth constructor argument and
        // Logger4 the last.
        return new OrderPadViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), request, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
