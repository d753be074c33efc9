/*
 * Coroutine body that sets the view model's payment selection state to pay later when it runs.
 * invoke builds a fresh copy bound to the same view model through create, then runs invokeSuspend
 * on that copy with Unit.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.spending.paymentmode.PaymentModeSelectionViewModel$onConfirmClicked$2$1", f = "PaymentModeSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfirmClickContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentModeSelectionViewModel viewModel;

    public ConfirmClickContinuation(PaymentModeSelectionViewModel paymentModeSelectionViewModel, Continuation<? super ConfirmClickContinuation> continuation) {
        super(2, continuation);
        this.viewModel = paymentModeSelectionViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConfirmClickContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmClickContinuation) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure passed in from a resumed step before doing any work.
        ResultKt.throwOnFailure(obj);
        // This is the only effect; the body never suspends, so Unit is returned at once.
        this.viewModel.selectionState.a(PaymentMethod2.PAY_LATER);
        return Unit.INSTANCE;
    }
}
