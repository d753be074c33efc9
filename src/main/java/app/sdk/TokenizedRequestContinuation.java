/*
 * A four-argument suspend lambda that, given a tokenized flag and a card, returns a request built
 * from the card's last4, or null when the flag is false. invoke makes a fresh instance for each
 * call, stores the flag and card on it and runs its body at once.
 */
package app.sdk;
import kotlin.jvm.functions.Function4;

import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.cards.SpendingAccountManagementViewModel$isTokenizedRequest$1", f = "SpendingAccountManagementViewModel.kt", l = {}, m = "invokeSuspend")
public final class TokenizedRequestContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean isTokenized;
    public Card card;

    @Override
    public final Object invoke(Object tokenized, Object cardValue, Object costBasisUSD, Object completion) {
        boolean tokenizedValue = (Boolean) tokenized;
        Card cardArg = (Card) cardValue;
        ((Number) costBasisUSD).intValue();
        Continuation completionArg = (Continuation) completion;
        // Arity 4 matches Function4: three values plus the completion.
        TokenizedRequestContinuation continuation = new TokenizedRequestContinuation(4, completionArg);
        continuation.isTokenized = tokenizedValue;
        continuation.card = cardArg;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean isTokenized = this.isTokenized;
        Card card = this.card;
        if (isTokenized) {
            String maskedPan = card.last4;
            // A null last4 fails here with an exception, so no request is built without an
            // identifier.
            Intrinsics.checkNotNull(maskedPan, "last4");
            // The same last4 is both the request's first value and the identifier of the
            // IsTokenizedRequest.
            return new GooglePayCardTokenRequest(maskedPan, new IsTokenizedRequest.Builder().setIdentifier(maskedPan).setNetwork(3).setTokenServiceProvider(3).build());
        }
        return null;
    }

    public TokenizedRequestContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
