/*
 * Builds an InvestmentViewModel for Koin. The Boolean at parameter index 0 is read first, and then
 * Application is resolved from the receiver scope. ApiService, SpendingStore, Cloud and
 * ImageLoader are each resolved from a scope that SdkUtils.getScopeFromState derives from a
 * separate SessionManager lookup.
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

public final class ViewModelFactory18 extends Lambda implements Function2 {
    public static final ViewModelFactory18 INSTANCE = new ViewModelFactory18(2);

    public ViewModelFactory18(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The flag is read before any dependency lookup, so a missing flag fails without resolving
        // anything. A null flag throws NullPointerException on unboxing.
        boolean takeBackArrow = (Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each of these four lines repeats the SessionManager lookup and the scope derivation
        // instead of keeping one scope, so getScopeFromState runs four times per construction.
        ApiService apiService = (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        SpendingStore spendingStore = (SpendingStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingStore.class), null, null);
        Cloud cloud = (Cloud) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(Cloud.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // Clock, the java.time type, and Logger both come from the receiver. The flag is passed
        // sixth, after ImageLoader and before Clock.
        return new InvestmentViewModel(application, apiService, spendingStore, cloud, imageLoader, takeBackArrow, (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
