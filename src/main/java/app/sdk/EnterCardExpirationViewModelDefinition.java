/*
 * Koin definition for EnterCardExpirationViewModel. Application, a java.time Clock and Logger4
 * come from the receiving scope, and AccountsRepository from the session scope that
 * SdkUtils.getScopeFromState gives for the resolved SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EnterCardExpirationViewModelDefinition extends Lambda implements Function2 {
    /**
     * A shared lambda instance of arity 2.
     */
    public static final EnterCardExpirationViewModelDefinition INSTANCE = new EnterCardExpirationViewModelDefinition(2);

    public EnterCardExpirationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // No parameters are read, so the screen passes none.
        Intrinsics.checkNotNullParameter(params, "it");
        // The Clock is resolved from the graph rather than created here, so the view model reads
        // the time from whatever Clock the graph provides.
        return new EnterCardExpirationViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
