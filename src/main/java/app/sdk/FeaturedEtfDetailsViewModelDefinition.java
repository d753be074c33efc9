/*
 * Koin's factory for FeaturedEtfDetailsViewModel. The untyped invoke casts its two arguments and
 * hands them to the typed invoke, which gathers the constructor's arguments. The Application,
 * Clock and Logger4 come from the requesting scope. The ImageLoader, FeaturedEtfRepository,
 * MarketRepository, ItemSource, DepositGroupRepository, AnimationFactory and SharedPreferences
 * come from the scope that SdkUtils.getScopeFromState derives from the SessionManager, which is
 * looked up once per dependency.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeaturedEtfDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final FeaturedEtfDetailsViewModelDefinition INSTANCE = new FeaturedEtfDetailsViewModelDefinition(2);

    public FeaturedEtfDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // An argument of the wrong type fails here with a cast error; nulls pass the cast and are
        // caught by the typed overload's checks.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final FeaturedEtfDetailsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The String passed as the first request parameter; requesting the view model without it
        // fails here.
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        FeaturedEtfRepository featuredEtfRepository = (FeaturedEtfRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FeaturedEtfRepository.class), null, null);
        // Constructor order matters: the String goes ninth, after SharedPreferences and before the
        // Clock, so any added or reordered constructor parameter has to be mirrored here.
        return new FeaturedEtfDetailsViewModel(application, imageLoader, featuredEtfRepository, (MarketRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(MarketRepository.class), null, null), (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), str, (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
