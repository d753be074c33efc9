package app.sdk;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda that signals the view model's finish events when invoked.
 *
 * @property viewModel The view model whose finish events are signalled.
 */
public final class ResetScreenAction extends Lambda implements Function1 {
   public final DepositSweeperPreferencesViewModel2 viewModel;

   public ResetScreenAction(DepositSweeperPreferencesViewModel2 viewModel) {
      // Arity 1: invoke takes a single argument.
      super(1);
      this.viewModel = viewModel;
   }

   /**
    * Casts the argument to Unit, so any other type throws ClassCastException. Always returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object it) {
      Intrinsics.checkNotNullParameter((Unit)it, "it");
      FlowFieldUtils.sendUnit(this.viewModel.finishEvents);
      return Unit.INSTANCE;
   }
}
