/*
 * Koin factory for PortfolioCitizenshipViewModel that reads nothing from its parameters. invoke
 * passes Application and Logger4 from the receiver scope, plus a String resolved from the
 * SessionManager's scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioCitizenshipViewModelDefinition extends Lambda implements Function2 {
    public static final PortfolioCitizenshipViewModelDefinition INSTANCE = new PortfolioCitizenshipViewModelDefinition(2);

    public PortfolioCitizenshipViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The String is chosen by the HttpClientFactory.getRegionKey() qualifier, so an
        // unqualified String binding in that scope is ignored. With no binding under that
        // qualifier, the get fails.
        return new PortfolioCitizenshipViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (String) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.getRegionKey(), null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
