/*
 * Builds a TransferAmountInputViewModel from a Koin Scope and three positional parameters: two
 * AccountIds and a TransferDirection. The Application and Logger4 are resolved from the receiver
 * scope. ImageLoader, TransfersRepository, SettingsRepository and CurrencyRepository each come
 * from the scope SdkUtils.getScopeFromState returns for the SessionManager. The SessionManager
 * lookup and scope derivation are repeated once for each of those four.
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

public final class TransferAmountInputViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final TransferAmountInputViewModelDefinition INSTANCE = new TransferAmountInputViewModelDefinition(2);

    public TransferAmountInputViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Indexes 0 and 1 share the AccountId type, so the caller must pass them in the order the
        // constructor takes them as its fifth and sixth arguments. A swap would not fail any cast.
        AccountId firstAccountId = (AccountId) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        AccountId secondAccountId = (AccountId) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(AccountId.class));
        TransferDirection direction = (TransferDirection) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(TransferDirection.class));
        // CurrencyRepository goes in after the three caller parameters and Logger4 comes last, so
        // any change to the constructor signature must keep this argument order aligned.
        return new TransferAmountInputViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), firstAccountId, secondAccountId, direction, (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
