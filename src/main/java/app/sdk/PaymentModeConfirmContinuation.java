/*
 * Coroutine body for a confirm click. When run, it rethrows a failed incoming result and otherwise
 * sends a unit signal to the view model's primaryChoiceState. It has no suspension points, so a
 * single invokeSuspend call completes it and returns Unit.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.minolia.douughapp.spending.paymentmode" +
      ".PaymentModeSelectionViewModel$onConfirmClicked$2$2",
      f = "PaymentModeSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentModeConfirmContinuation
      extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PaymentModeSelectionViewModel viewModel;


   public PaymentModeConfirmContinuation(final PaymentModeSelectionViewModel viewModel,
         final Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }


   // The value argument is ignored; each run gets a fresh instance bound to the same view model
   // and the new completion.
   @Override public final Continuation<Unit> create(final Object value,
         final Continuation<?> completion) {
      return ((Continuation) new PaymentModeConfirmContinuation(
            viewModel,
            ((Continuation) completion)
      ));
   }


   @Override public final Object invoke(final Object p1, final Object p2) {
      // p1 is cast to Unit, so passing anything other than Unit or null throws ClassCastException
      // before the body runs.
      return ((PaymentModeConfirmContinuation) create(((Unit) p1), ((Continuation) p2))).invokeSuspend(
            Unit.INSTANCE);
   }


   @Override public final Object invokeSuspend(final Object o) {
      // Rethrows the exception carried by o when it is a failure result, so the signal below is
      // sent only on success.
      ResultKt.throwOnFailure(o);
      PaymentModeSelectionViewModel viewModel = this.viewModel;
      FlowFieldUtils.sendUnit(viewModel.primaryChoiceState);
      return Unit.INSTANCE;
   }
}
