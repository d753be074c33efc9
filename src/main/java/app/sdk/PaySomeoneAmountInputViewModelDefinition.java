/*
 * Koin viewModel definition that builds a PaySomeoneAmountInputViewModel from caller parameters
 * and injected services. The caller supplies an AccountId at index 0 and a BankContact at index 1.
 * Application and Logger come from the receiver scope. ImageLoader, TransfersRepository and
 * CurrencyRepository each come from the scope that SdkUtils.getScopeFromState derives from the
 * SessionManager.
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


public final class PaySomeoneAmountInputViewModelDefinition extends Lambda implements Function2 {
    public static final PaySomeoneAmountInputViewModelDefinition INSTANCE = new PaySomeoneAmountInputViewModelDefinition(2);

    public PaySomeoneAmountInputViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The holder is read by position, so the caller's order of values matters.
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // If the holder has fewer than two values, elementAt throws, and a mismatched type fails
        // the cast.
        AccountId accountId = (AccountId) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        BankContact bankContact = (BankContact) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(BankContact.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each of the three session-bound lookups fetches SessionManager again and calls
        // SdkUtils.getScopeFromState afresh, rather than reusing one derived scope.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        TransfersRepository transfersRepository = (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        // Logger, like Application, comes from the receiver scope and not from the session-derived
        // one.
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // accountId and bankContact are passed after transfersRepository, not in the order they were
        // read.
        return new PaySomeoneAmountInputViewModel(application, imageLoader, transfersRepository, accountId, bankContact, currencyRepository, logger);
    }
}
