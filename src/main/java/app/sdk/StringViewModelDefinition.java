/*
 * Supplies a StringViewModel to Koin. invoke casts and null-checks its raw arguments, then
 * resolves the Application and Logger from the requesting scope and the region from the
 * SessionManager's session scope, in that order, before building the view model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StringViewModelDefinition extends Lambda implements Function2 {
    public static final StringViewModelDefinition INSTANCE = new StringViewModelDefinition(2);

    public StringViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The region is the String qualified by HttpClientFactory.regionKey, in the scope that
        // SessionScopes.scopeOf gives for the SessionManager. StringViewModel compares it with
        // "AU" to choose its documents.
        String str = (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        Logger logger = (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new StringViewModel(application, str, logger);
    }
}
