package app.sdk;

@ed2(c = "com.minolia.douughapp.spending.paymentmode" +
      ".PaymentModeSelectionViewModel$onConfirmClicked$2$2",
      f = "PaymentModeSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentModeConfirmContinuation
      extends ContinuationLambda implements Function2 {
   public final PaymentModeSelectionViewModel viewModel;


   public PaymentModeConfirmContinuation(final PaymentModeSelectionViewModel viewModel,
         final Continuation2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }


   @Override public final Continuation2<Unit> create(final Object value,
         final Continuation2<?> completion) {
      return ((Continuation2) new PaymentModeConfirmContinuation(
            viewModel,
            ((Continuation2) completion)
      ));
   }


   @Override public final Object invoke(final Object p1, final Object p2) {
      return ((PaymentModeConfirmContinuation) create(((Unit) p1), ((Continuation2) p2))).invokeSuspend(
            Unit.INSTANCE);
   }


   @Override public final Object invokeSuspend(final Object o) {
      FlowFieldUtils.throwOnFailure(o);
      PaymentModeSelectionViewModel viewModel = this.viewModel;
      FlowFieldUtils.sendUnit(viewModel.primaryChoiceState);
      return Unit.INSTANCE;
   }
}
