/*
 * Koin definition that resolves the Application, Password and Logger from the calling scope and
 * the UserRepository2 from the scope SdkUtils derives from the SessionManager, then passes them to
 * KycSsnViewModel in that order.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds KycSsnViewModel. The ParametersHolder argument is not read.
 */
public final class KycSsnViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared single instance; the arity of 2 is the Function2 contract Koin calls it through.
     */
    public static final KycSsnViewModelDefinition INSTANCE = new KycSsnViewModelDefinition(2);

    public KycSsnViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) o;
        // A null argument throws a NullPointerException naming it; the holder is checked even
        // though nothing is read from it.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new app.sdk.KycSsnViewModel((android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null), (app.sdk.Password) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Password.class), null, null), (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
