package app.sdk;

@DebugMetadata(c = "com.minolia.douughapp.spending.paymentmode.PaymentModeSelectionViewModel$onConfirmClicked$2$1", f = "PaymentModeSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfirmClickContinuation extends ContinuationLambda implements Function2 {
    public final PaymentModeSelectionViewModel viewModel;

    public ConfirmClickContinuation(PaymentModeSelectionViewModel paymentModeSelectionViewModel, Continuation2<? super ConfirmClickContinuation> continuation) {
        super(2, continuation);
        this.viewModel = paymentModeSelectionViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new ConfirmClickContinuation(this.viewModel, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmClickContinuation) (Object) create((Unit) obj, (Continuation2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        this.viewModel.selectionState.a(PaymentMethod2.PAY_LATER);
        return Unit.a;
    }
}
