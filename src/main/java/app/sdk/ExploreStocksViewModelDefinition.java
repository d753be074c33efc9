/*
 * Koin's factory for ExploreStocksViewModel, called with the requesting scope and its parameters,
 * which it checks for null and otherwise ignores. The Application, TypedSupplier and Logger4 come
 * straight from that scope. The ImageLoader, InstrumentRepository and SharedPreferences come from
 * the scope that SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ExploreStocksViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; an arity of 2 is invoke's two arguments.
     */
    public static final ExploreStocksViewModelDefinition INSTANCE = new ExploreStocksViewModelDefinition(2);

    public ExploreStocksViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments follow the constructor's order. The SessionManager is fetched again for each
        // of the three derived-scope lookups, so each lookup uses the scope derived from it at
        // that moment.
        return new ExploreStocksViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (TypedSupplier) $this$viewModel.get(Reflection.getOrCreateKotlinClass(TypedSupplier.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
