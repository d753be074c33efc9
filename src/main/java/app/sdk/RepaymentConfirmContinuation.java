/*
 * Coroutine body for a repayment confirm click. It rethrows a failed incoming result, then sets
 * loadingState to false before signalling emptyErrors, so observers see loading end before the
 * signal arrives. There are no suspension points; one invokeSuspend call finishes it.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@ed2(c = "com.minolia.douughapp.douughpay.repayment.MinoliaPayRepaymentViewModel$onConfirmClicked$3",
      f = "MinoliaPayRepaymentViewModel.kt", l = {}, m = "invokeSuspend")
public final class RepaymentConfirmContinuation
      extends ContinuationLambda implements Function2 {
   public final MinoliaPayRepaymentViewModel viewModel;


   public RepaymentConfirmContinuation(final MinoliaPayRepaymentViewModel viewModel,
         final Continuation2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }


   // Ignores the value and builds a fresh instance for the same view model and the new completion.
   @Override public final Continuation2<Unit> create(final Object value,
         final Continuation2<?> completion) {
      return ((Continuation2) new RepaymentConfirmContinuation(
            viewModel,
            ((Continuation2) completion)
      ));
   }


   @Override public final Object invoke(final Object p1, final Object p2) {
      // Casts p1 to Unit, so any other non-null argument throws ClassCastException.
      return ((RepaymentConfirmContinuation) create(((Unit) p1), ((Continuation2) p2))).invokeSuspend(
            Unit.INSTANCE);
   }


   @Override public final Object invokeSuspend(final Object o) {
      FlowFieldUtils.throwOnFailure(o);
      final MinoliaPayRepaymentViewModel viewModel = this.viewModel;
      viewModel.loadingState.setValue(Boolean.FALSE);
      FlowFieldUtils.sendUnit(viewModel.emptyErrors);
      return Unit.INSTANCE;
   }
}
