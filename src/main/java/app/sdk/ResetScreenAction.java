package app.sdk;

/**
 * Lambda that signals the view model's finish events when invoked.
 *
 * @property viewModel The view model whose finish events are signalled.
 */
public final class ResetScreenAction extends rg6 implements a54 {
   public final DepositSweeperPreferencesViewModel2 viewModel;

   public ResetScreenAction(DepositSweeperPreferencesViewModel2 viewModel) {
      // Arity 1: invoke takes a single argument.
      super(1);
      this.viewModel = viewModel;
   }

   /**
    * Casts the argument to rdb, so any other type throws ClassCastException. Always returns rdb.a.
    */
   @Override
   public final Object invoke(Object it) {
      rf5.f((rdb)it, "it");
      FlowFieldUtils.sendUnit(this.viewModel.finishEvents);
      return rdb.a;
   }
}
