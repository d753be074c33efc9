/*
 * Builds a JarOverviewViewModel from a Koin scope and the parameters passed when the view model is
 * requested. The generic invoke casts its two arguments and hands them to the typed invoke. The
 * typed invoke reads the jar id from parameter index 0 and takes the Application, Clock and
 * Logger4 from the calling scope. Every other dependency comes from the session scope that
 * SdkUtils.getScopeFromState returns for the SessionManager. The values are fetched in one order
 * and passed to the constructor in its own, different argument order.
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
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class JarOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * This is the shared instance, and its arity of 2 matches the scope and parameters pair that
     * invoke takes.
     */
    public static final JarOverviewViewModelDefinition INSTANCE = new JarOverviewViewModelDefinition(2);

    public JarOverviewViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if anything other than a Scope and a ParametersHolder
        // arrives.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final JarOverviewViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass the JarId as the first view-model parameter, because it is read by
        // position and type.
        JarId jarId = (JarId) params.elementAt(0, Reflection.getOrCreateKotlinClass(JarId.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This lookup and each session lookup after it fetch the SessionManager again and ask
        // SdkUtils.getScopeFromState for its scope; nothing is cached between them.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        RoundUpRepository roundUpRepository = (RoundUpRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RoundUpRepository.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        // The country code is a plain String, so the regionKey qualifier is what tells it apart
        // from any other String definition in the session scope.
        Qualifier qualifier = HttpClientFactory.regionKey;
        String countryCode = (String) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        // Clock is imported from java.time, so this requests java.time.Clock, not java.time.Clock.
        // Clock and Logger4 are resolved last, after every session lookup above.
        return new JarOverviewViewModel(application, imageLoader, jarId, jarsRepository, roundUpRepository, flagStore, currencyRepository, countryCode, (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
