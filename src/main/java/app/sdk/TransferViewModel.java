package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class TransferViewModel extends ResourceViewModel {
  /**
   * Status starts as null until a value is set.
   */
  public final MutableStateFlow mutableStatus = StateFlowFactory.create(null);
  
  public final StateFlow status = this.mutableStatus;
  
  public final EventChannel mutableEffectFlow = FlowFieldUtils.createChannel();
  
  public final EventChannel effectFlow = this.mutableEffectFlow;
  
  public final EventChannel mutableResultFlow = FlowFieldUtils.createChannel();
  
  /**
   * Effect and result channels are exposed as the same objects as their mutable fields.
   */
  public final EventChannel resultFlow = this.mutableResultFlow;
  
  public final String transferId;
  
  public TransferViewModel(Application application, String transferId) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(transferId, "transferId");
    // The transfer id is kept fixed for the view model's lifetime.
    this.transferId = transferId;
  }
  
  /**
   * The four cases are singletons without equals overrides, so compare by instance or type.
   */
  public static abstract class UiEvent {
    public static final class Close extends UiEvent {
      public static final Close INSTANCE = new Close();
    }
    
    public static final class Retry extends UiEvent {
      public static final Retry INSTANCE = new Retry();
    }
    
    public static final class Confirm extends UiEvent {
      public static final Confirm INSTANCE = new Confirm();
    }
    
    public static final class Cancel extends UiEvent {
      public static final Cancel INSTANCE = new Cancel();
    }
  }
}
