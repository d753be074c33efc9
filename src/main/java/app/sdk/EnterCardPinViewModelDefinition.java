/*
 * Builds an EnterCardPinViewModel when Koin invokes this definition with a resolving Scope and a
 * ParametersHolder. Two String parameters are read by position. The Application and Logger4 come
 * from the receiver scope. The AccountsRepository comes from the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EnterCardPinViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every lookup because invoke keeps no state; the 2 passed to
     * Lambda is the arity of invoke.
     */
    public static final EnterCardPinViewModelDefinition INSTANCE = new EnterCardPinViewModelDefinition(2);

    public EnterCardPinViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        // These guards throw if the scope or holder is null; the quoted strings are only labels
        // used in the error message.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Both parameters are Strings, so only their position tells them apart. Index 0 becomes
        // the third constructor argument and index 1 the fourth, and a caller that swaps them
        // would pass the type checks unnoticed.
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String str2 = (String) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        return new EnterCardPinViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), str, str2, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
