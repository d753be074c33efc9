package app.sdk;

import com.minolia.douughapp.widget.change.ChangeIndicatorView;

/**
 * Coroutine body that sets the indicator view's text to each string it receives.
 */
@CoroutineDebugInfo(c = "com.minolia.douughapp.stocks.details.InstrumentDetailsFragment$bindHoldings$5", f = "InstrumentDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ChangeIndicatorTextContinuation extends ContinuationLambda implements TwoArgFunction {
    public Object text;
    public final ChangeIndicatorView view;

    @Override
    public final Object invoke(Object text, Object continuation) {
        // Runs a fresh copy made by create, so a call never changes this instance's text field.
        return ((ChangeIndicatorTextContinuation) (Object) create((String) text, (CoroutineContinuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final CoroutineContinuation<UnitResult> create(Object text, CoroutineContinuation<?> continuation) {
        // The view is carried over; only the text differs between copies.
        ChangeIndicatorTextContinuation continuation2 = new ChangeIndicatorTextContinuation(this.view, (CoroutineContinuation) continuation);
        continuation2.text = text;
        return (CoroutineContinuation<UnitResult>) (CoroutineContinuation) continuation2;
    }

    public ChangeIndicatorTextContinuation(ChangeIndicatorView changeIndicatorView, CoroutineContinuation<? super ChangeIndicatorTextContinuation> completion) {
        super(2, (CoroutineContinuation) completion);
        this.view = changeIndicatorView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        // A non-String value throws ClassCastException here; null passes through to setText.
        String newText = (String) this.text;
        this.view.setText(newText);
        UnitResult unit = UnitResult.INSTANCE;
        return unit;
    }
}
