package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OrderViewModel extends ResourceViewModel {
   public final EventChannel errorEvents;
   public final EventChannel errorFlow;
   public final String instrumentId;
   public final MutableStateFlow limitState;
   public final MutableStateFlow limitFlow;
   public final MutableStateFlow orderTypeState;
   public final MutableStateFlow orderTypeFlow;
   public final MutableStateFlow priceState;
   public final MutableStateFlow priceFlow;
   public final MutableStateFlow quantityState;
   public final MutableStateFlow quantityFlow;
   public final EventChannel resultEvents;
   public final EventChannel resultFlow;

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
      this.resultEvents = FlowFieldUtils.createChannel();
      this.resultFlow = this.resultEvents;
   }

   /**
    * Actions the order screen can send; each has one shared instance, so identity comparison
    * works.
    */
   public abstract static class OrderAction {
      public static final class Cancel extends OrderViewModel.OrderAction {
         public static final OrderViewModel.OrderAction.Cancel INSTANCE = new OrderViewModel.OrderAction.Cancel();
      }

      public static final class Dismiss extends OrderViewModel.OrderAction {
         public static final OrderViewModel.OrderAction.Dismiss INSTANCE = new OrderViewModel.OrderAction.Dismiss();
      }

      public static final class Reset extends OrderViewModel.OrderAction {
         public static final OrderViewModel.OrderAction.Reset INSTANCE = new OrderViewModel.OrderAction.Reset();
      }

      public static final class Submit extends OrderViewModel.OrderAction {
         public static final OrderViewModel.OrderAction.Submit INSTANCE = new OrderViewModel.OrderAction.Submit();
      }
   }
}
