/*
 * Koin view-model definition that returns an AccountViewModel. It is built from the Application
 * and SessionManager resolved in the receiver scope, plus two wrappers constructed around that
 * scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileViewModelFactory3 extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 is the arity of invoke.
     */
    public static final ProfileViewModelFactory3 INSTANCE = new ProfileViewModelFactory3(2);

    public ProfileViewModelFactory3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionProvider and StateProvider are created fresh on each call and both receive the
        // receiver Scope itself. The holder is not read.
        return new AccountViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), new SessionProvider($this$viewModel), new StateProvider($this$viewModel));
    }
}
