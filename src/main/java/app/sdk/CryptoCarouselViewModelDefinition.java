/*
 * Koin factory for the crypto carousel view model. The constructor gets four dependencies in the
 * order Application, ApiService, TutorialManager, Logger4. The one shared INSTANCE, built with
 * arity 2, is called with the resolving scope and the call's parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CryptoCarouselViewModelDefinition extends Lambda implements Function2 {
    public static final CryptoCarouselViewModelDefinition INSTANCE = new CryptoCarouselViewModelDefinition(2);

    public CryptoCarouselViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A receiver that is not a Scope fails this cast with ClassCastException; a null passes
        // the cast and is then rejected by checkNotNullParameter.
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        // The holder is checked for null but never read, so any parameters the caller passes have
        // no effect on the view model built.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // ApiService and TutorialManager come through the SessionManager's scope, each with its
        // own SessionManager lookup. Application and Logger4 come from scope2.
        return new CryptoCarouselViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ApiService) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (TutorialManager) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null),
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
