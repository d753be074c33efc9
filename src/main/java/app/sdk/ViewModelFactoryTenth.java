/*
 * Koin factory for ApprovedSignUpViewModel. invoke resolves Application and Logger from the
 * receiver scope, and four dependencies from the session scope: ImageLoader, AccountsRepository,
 * SignUpRepository and FlagStore. Each of those four lookups resolves SessionManager and calls
 * SessionScopes.getScope on its own, so the session scope is fetched four times per construction.
 * The parameter holder is not read.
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

public final class ViewModelFactoryTenth extends Lambda implements Function2 {

    static public final ViewModelFactoryTenth INSTANCE = new ViewModelFactoryTenth(2);

    public ViewModelFactoryTenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments must stay in constructor order: Application, ImageLoader, AccountsRepository,
        // SignUpRepository, FlagStore, Logger. A failure in any lookup, such as a missing binding,
        // aborts the whole construction and nothing is returned.
        return new ApprovedSignUpViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (SignUpRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SignUpRepository.class), null, null), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
