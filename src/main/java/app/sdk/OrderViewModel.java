package app.sdk;

import android.app.Application;

public final class OrderViewModel extends ResourceViewModel {
   public final ay9 errorEvents;
   public final ay9 errorFlow;
   public final String instrumentId;
   public final sba limitState;
   public final sba limitFlow;
   public final sba orderTypeState;
   public final sba orderTypeFlow;
   public final sba priceState;
   public final sba priceFlow;
   public final sba quantityState;
   public final sba quantityFlow;
   public final ay9 resultEvents;
   public final ay9 resultFlow;

   public OrderViewModel(Application application, OrderStatus orderType, String instrumentId) {
      super(application);
      Intrinsics.f(application, "application");
      Intrinsics.f(orderType, "orderType");
      Intrinsics.f(instrumentId, "instrumentId");
      this.instrumentId = instrumentId;
      // Each state is exposed twice, as a state field and a flow field, and both refer to the same
      // object.
      sba it = e69.c(orderType);
      this.orderTypeState = it;
      this.orderTypeFlow = it;
      // Price, quantity and limit start as null; only the order type has an initial value.
      it = e69.c((Object)null);
      this.priceState = it;
      this.priceFlow = it;
      it = e69.c((Object)null);
      this.quantityState = it;
      this.quantityFlow = it;
      it = e69.c((Object)null);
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
