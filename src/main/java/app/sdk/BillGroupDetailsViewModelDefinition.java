/*
 * Koin view-model definition for BillGroupDetailsViewModel. It takes one String parameter and
 * resolves Application and Logger4 from the receiving scope. It resolves BillsRepository,
 * CurrencyRepository and ImageLoader from the scope SdkUtils.getScopeFromState derives from the
 * SessionManager. The values then go to the constructor, with the String second.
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

public final class BillGroupDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches the receiver and parameters pair that invoke takes.
     */
    public static final BillGroupDetailsViewModelDefinition INSTANCE = new BillGroupDetailsViewModelDefinition(2);

    public BillGroupDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must hold a String, or the cast fails with ClassCastException; any other entries
        // in the holder are not read.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // These three are looked up in the scope SdkUtils.getScope returns for the SessionManager,
        // not in scope. The SessionManager is looked up again for each one.
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // Logger4 comes from the receiving scope, unlike the three dependencies above, so it is
        // resolved without going through SessionManager.
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        return new BillGroupDetailsViewModel(application, str, billsRepository, currencyRepository, imageLoader, logger4);
    }
}
