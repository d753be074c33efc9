package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends ResourceViewModel {
   public final int accountId;
   public final AccountId originatingAccountId;
   public final Selection originArgs;
   public final EventChannel primaryFlow;
   public final EventChannel secondaryFlow;
   public final EventChannel tertiaryFlow;
   public final EventChannel primaryFlowAlias;
   public final EventChannel secondaryFlowAlias;
   public final EventChannel tertiaryFlowAlias;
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
      // Each flow shares one channel with its Alias field, so both names refer to the same object.
      // Three separate channels are created in all.
      EventChannel flow = FlowFieldUtils.createChannel();
      this.primaryFlow = flow;
      this.primaryFlowAlias = flow;
      flow = FlowFieldUtils.createChannel();
      this.secondaryFlow = flow;
      this.secondaryFlowAlias = flow;
      flow = FlowFieldUtils.createChannel();
      this.tertiaryFlow = flow;
      this.tertiaryFlowAlias = flow;
      TransferDirection direction;
      if(originArgs != null) {
         direction = originArgs.transferDirection;
      } else {
         direction = null;
      }

      this.selectedAccount = direction;
   }

   /**
    * Primary and Secondary are stateless singletons, each built once in a static initializer.
    * Neither overrides equals, so identity is their equality.
    */
   public abstract static class Event {

      public static final class Primary extends Event {

         public static final AccountViewModel.Event.Primary INSTANCE;


         static {
            AccountViewModel.Event.Primary instance = new AccountViewModel.Event.Primary();
            INSTANCE = instance;
         }
      }

      public static final class Secondary extends Event {

         public static final AccountViewModel.Event.Secondary INSTANCE;


         static {
            AccountViewModel.Event.Secondary instance = new AccountViewModel.Event.Secondary();
            INSTANCE = instance;
         }
      }
   }
}
