package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends ResourceViewModel {
   public final int accountId;
   public final AccountId originatingAccountId;
   public final Selection originArgs;
   public final EventChannel<Event> events;
   public final EventChannel<TransferEvent> transferEvents;
   public final EventChannel<SelectionEvent> selectionEvents;
   public final EventChannel<Event> destinations;
   public final EventChannel<TransferEvent> secondaryFlowAlias;
   public final EventChannel<SelectionEvent> responses;
   public TransferDirection selectedAccount;

   /**
    * originArgs may be null, in which case no transfer direction is preselected.
    */
   public AccountViewModel(Application application, int accountId, AccountId originatingAccountId, Selection originArgs) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(originatingAccountId, "originatingAccountId");
      this.accountId = accountId;
      this.originatingAccountId = originatingAccountId;
      this.originArgs = originArgs;
      // events and destinations, transferEvents and secondaryFlowAlias, selectionEvents and
      // responses each name one channel.
      // Three separate channels are created in all.
      EventChannel flow = FlowFieldUtils.createChannel();
      this.events = flow;
      this.destinations = flow;
      flow = FlowFieldUtils.createChannel();
      this.transferEvents = flow;
      this.secondaryFlowAlias = flow;
      flow = FlowFieldUtils.createChannel();
      this.selectionEvents = flow;
      this.responses = flow;
      TransferDirection direction;
      if(originArgs != null) {
         direction = originArgs.getDirection();
      } else {
         direction = null;
      }

      this.selectedAccount = direction;
   }

   /**
    * Opens the flow's first screen: the target picker when the direction is already known, the
    * direction picker otherwise.
    */
   public final void route() {
      this.events.tryEmit(this.selectedAccount != null ? Event.TargetPicker.INSTANCE : Event.PickDirection.INSTANCE);
   }

   /**
    * PickDirection and TargetPicker are stateless singletons, each built once in a static initializer.
    * Neither overrides equals, so identity is their equality.
    */
   public abstract static class Event {

      public static final class PickDirection extends Event {

         public static final AccountViewModel.Event.PickDirection INSTANCE;


         static {
            AccountViewModel.Event.PickDirection instance = new AccountViewModel.Event.PickDirection();
            INSTANCE = instance;
         }
      }

      public static final class TargetPicker extends Event {

         public static final AccountViewModel.Event.TargetPicker INSTANCE;


         static {
            AccountViewModel.Event.TargetPicker instance = new AccountViewModel.Event.TargetPicker();
            INSTANCE = instance;
         }
      }
   }
}
