/*
 * A suspend lambda over a payment source type, an account and a pay-later jar that returns the
 * chosen source's balance as formatted text. invoke builds a fresh instance with arity 4 around
 * the given continuation, copies the three arguments into its fields and runs invokeSuspend
 * directly. invokeSuspend has no suspension point, so the formatted string comes back in the same
 * call.
 */
package app.sdk;
import kotlin.NoWhenBranchMatchedException;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.cards.CardDetailsViewModel$sourceBalance$1",
     f = "CardDetailsViewModel.kt",
     l = {},
     m = "invokeSuspend")
public final class SourceBalanceSuspendFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public AccountItem account;
    public Jar.PnplJar contact;
    public PaymentMethod2 sourceType;

    @Override
    public final Object invoke(
            Object sourceType, Object account, Object contact, Object completion) {
        PaymentMethod2 type = (PaymentMethod2) sourceType;
        AccountItem item = (AccountItem) account;
        Jar.PnplJar pnpl = (Jar.PnplJar) contact;
        Continuation cont = (Continuation) completion;
        // A new instance for each call keeps argument fields from being shared between
        // invocations.
        SourceBalanceSuspendFunction fn = new SourceBalanceSuspendFunction(4, cont);
        fn.sourceType = type;
        fn.account = item;
        fn.contact = pnpl;
        return fn.invokeSuspend(Unit.INSTANCE);
    }

    public SourceBalanceSuspendFunction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure. Through invoke the result is always Unit.
        ResultKt.throwOnFailure(result);
        PaymentMethod2 sourceType = this.sourceType;
        AccountItem account = this.account;
        Jar.PnplJar contact = this.contact;
        // Ordinals 0 and 2 read the account holding summary and ordinal 1 reads the contact
        // summary. Only the object matching sourceType needs to be non-null. Any other ordinal
        // throws NoWhenBranchMatchedException.
        int ordinal = sourceType.ordinal();
        CurrencyAmount amount;
        if (ordinal != 0) {
            if (ordinal == 1) {
                // The contact branch reads balance directly, while the account branches read
                // balance.current.
                amount = contact.balance;
            } else {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                amount = account.balance.current;
            }
        } else {
            amount = account.balance.current;
        }
        // Both branches end here, passing the chosen amount with true to formatWithSymbol.
        return MoneyFormatAndFieldMath.formatWithSymbol(amount, true);
    }
}
