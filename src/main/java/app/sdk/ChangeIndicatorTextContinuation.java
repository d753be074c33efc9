/*
 * A suspend lambda taking one string that, when run, sets that string as the text of the
 * ChangeIndicatorView it was built with. invoke does not run this instance: it asks create for a
 * fresh copy bound to the same view, stores the string on that copy and runs the copy's body at
 * once.
 */
package app.sdk;

import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.minolia.douughapp.stocks.details.InstrumentDetailsFragment$bindHoldings$5", f = "InstrumentDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ChangeIndicatorTextContinuation extends ContinuationLambda implements Function2 {
    // Written by create on the new copy before invokeSuspend reads it; invokeSuspend casts it to
    // String.
    public Object text;
    public final ChangeIndicatorView view;

    @Override
    public final Object invoke(Object text, Object continuation) {
        return ((ChangeIndicatorTextContinuation) (Object) create((String) text, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object text, Continuation<?> continuation) {
        // Each call gets its own instance, so the text field of the instance the caller holds is
        // left untouched.
        ChangeIndicatorTextContinuation continuation2 = new ChangeIndicatorTextContinuation(this.view, (Continuation) continuation);
        continuation2.text = text;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    public ChangeIndicatorTextContinuation(ChangeIndicatorView changeIndicatorView, Continuation<? super ChangeIndicatorTextContinuation> completion) {
        // Arity 2 matches Function2: the text plus the continuation.
        super(2, (Continuation) completion);
        this.view = changeIndicatorView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        String newText = (String) this.text;
        this.view.setText(newText);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
