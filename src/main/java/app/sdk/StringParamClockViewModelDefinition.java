package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import j$.time.Clock;

public final class StringParamClockViewModelDefinition extends Lambda implements Function2 {
    public static final StringParamClockViewModelDefinition INSTANCE = new StringParamClockViewModelDefinition(2);

    public StringParamClockViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * One String at index 0, passed ninth, after SharedPreferences and before Clock.
     */
    public final FeaturedEtfDetailsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String str = (String) params.elementAt(0, Reflection.factory.b(String.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Unqualified ImageLoader from the session-derived scope, unlike the qualified outer-scope
        // one in the preferences definitions.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ImageLoader.class), null);
        FeaturedEtfRepository featuredEtfRepository = (FeaturedEtfRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FeaturedEtfRepository.class), null);
        // Arguments are evaluated left to right, so the inline lookups through
        // SdkUtils.getScopeFromState run in argument order. Each one fetches the SessionManager
        // and its scope afresh. Clock and Logger4 come from the outer scope.
        return new FeaturedEtfDetailsViewModel(application, imageLoader, featuredEtfRepository, (MarketRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(MarketRepository.class), null), (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ItemSource.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(DepositGroupRepository.class), null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(AnimationFactory.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(SharedPreferences.class), null), str, (Clock) scope.b(null, Reflection.factory.b(Clock.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
