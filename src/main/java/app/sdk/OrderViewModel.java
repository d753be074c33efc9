package app.sdk;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OrderViewModel extends ResourceViewModel {
   /** The order flow's screens: the root shows the screen of each action sent here. */
   public final EventChannel<OrderAction> actions;
   public final EventChannel<OrderAction> errorEvents;
   public final EventChannel<OrderAction> errorFlow;
   public final String instrumentId;
   public final MutableStateFlow<CurrencyAmount> limitState;
   public final MutableStateFlow<CurrencyAmount> limitFlow;
   public final MutableStateFlow<OrderType> orderTypeState;
   public final MutableStateFlow<OrderType> orderTypeFlow;
   public final MutableStateFlow<CurrencyAmount> priceState;
   public final MutableStateFlow<CurrencyAmount> priceFlow;
   public final MutableStateFlow<Double> quantityState;
   public final MutableStateFlow<Double> quantityFlow;
   public final EventChannel<Unit> resultEvents;
   public final EventChannel<Unit> resultFlow;

   public OrderViewModel(Application application, OrderType orderType, String instrumentId) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(orderType, "orderType");
      Intrinsics.checkNotNullParameter(instrumentId, "instrumentId");
      this.instrumentId = instrumentId;
      // Each state is exposed twice, as a state field and a flow field, and both refer to the same
      // object.
      MutableStateFlow it = StateFlowKt.MutableStateFlow(orderType);
      this.orderTypeState = it;
      this.orderTypeFlow = it;
      // Price, quantity and limit start as null; only the order type has an initial value.
      it = StateFlowKt.MutableStateFlow(null);
      this.priceState = it;
      this.priceFlow = it;
      it = StateFlowKt.MutableStateFlow(null);
      this.quantityState = it;
      this.quantityFlow = it;
      it = StateFlowKt.MutableStateFlow(null);
      this.limitState = it;
      this.limitFlow = it;
      // Errors and results use separate channels; each flow field is the same object as its
      // channel.
      this.errorEvents = FlowFieldUtils.createChannel();
      this.errorFlow = this.errorEvents;
      this.actions = this.errorEvents;
      this.resultEvents = FlowFieldUtils.createChannel();
      this.resultFlow = this.resultEvents;
   }

   /** An order of an amount of money (the pad's market orders by value): it goes to the confirmation. */
   public final void navigateWithCurrencyAmount(CurrencyAmount amount) {
      this.priceState.setValue(amount);
      this.quantityState.setValue(null);
      this.limitState.setValue(null);
      this.actions.tryEmit(OrderAction.Submit);
   }

   /** An order of a number of shares at the market price: it goes to the confirmation. */
   public final void navigateWithQuantity(double quantity) {
      this.quantityState.setValue(quantity);
      this.priceState.setValue(null);
      this.limitState.setValue(null);
      this.actions.tryEmit(OrderAction.Submit);
   }

   /**
    * Actions the order screen can send: the pad (Cancel), the order type picker (Reset), the order
    * type info (Dismiss) and the confirmation (Submit).
    */
   public enum OrderAction {
      Cancel, Dismiss, Reset, Submit
   }
}
