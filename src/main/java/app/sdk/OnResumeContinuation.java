/*
 * Kotlin suspend lambda that, when run, sends one event on the given view model's resumeEvents and
 * returns Unit.
 */
package app.sdk;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.minolia.douughapp.douughpay.repayment.MinoliaPayPaymentMethodPromptViewModel$onResume$1", f = "MinoliaPayPaymentMethodPromptViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnResumeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodPromptViewModel viewModel;

    public OnResumeContinuation(PaymentMethodPromptViewModel paymentMethodPromptViewModel, Continuation<? super OnResumeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodPromptViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call builds a fresh instance that shares only the view model; the input value is
        // ignored.
        return (Continuation<Unit>) (Continuation) new OnResumeContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a new instance and runs its body at once, passing Unit as the result.
        return ((OnResumeContinuation) (Object) create((Unit) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes through throwOnFailure before the event is sent.
        FlowFieldUtils.throwOnFailure(result);
        FlowFieldUtils.sendEvent(this.viewModel.resumeEvents);
        return Unit.INSTANCE;
    }
}
