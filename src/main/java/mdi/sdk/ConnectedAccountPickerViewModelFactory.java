/*
 * Builds a ConnectedAccountPickerViewModel for Koin from one positional String parameter plus
 * resolved dependencies. The Application, the qualified ImageLoader and Logger4 come from the
 * receiver scope. AccountsRepository comes from the scope SdkUtils.getScopeFromState returns for
 * the SessionManager. The String is the only caller input and becomes the third constructor
 * argument.
 */
package mdi.sdk;
import coil.ImageLoader;
import app.sdk.AccountsRepository;
import app.sdk.ConnectedAccountPickerViewModel;
import app.sdk.Logger4;
import app.sdk.ModuleQualifiers;
import app.sdk.SdkUtils;
import app.sdk.SessionManager;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConnectedAccountPickerViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity passed to Lambda is 2, matching the receiver and
     * argument of invoke.
     */
    public static final ConnectedAccountPickerViewModelFactory INSTANCE = new ConnectedAccountPickerViewModelFactory(2);

    public ConnectedAccountPickerViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Index 0 must hold a String; if the caller puts another type there, the cast fails before
        // any dependency is resolved.
        String name = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // AccountsRepository is resolved here, before the ImageLoader and Logger4, which are
        // resolved inline in the constructor call below.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        // The ImageLoader comes from the receiver scope under
        // ModuleQualifiers.defaultKey. Dropping the qualifier would request a different
        // binding.
        return new ConnectedAccountPickerViewModel(application, (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null), name, accountsRepository, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
