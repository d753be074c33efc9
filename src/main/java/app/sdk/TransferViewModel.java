package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class TransferViewModel extends ResourceViewModel {
  /**
   * Status starts as null until a value is set.
   */
  public final MutableStateFlow<PnplRepaymentPlan> mutableStatus = StateFlowFactory.create(null);
  
  public final StateFlow<PnplRepaymentPlan> status = this.mutableStatus;
  
  public final EventChannel<UiEvent> mutableEffectFlow = FlowFieldUtils.createChannel();
  
  public final EventChannel<UiEvent> effectFlow = this.mutableEffectFlow;
  
  /** The payment screen's name for the effect channel. */
  public final EventChannel<UiEvent> effect = this.mutableEffectFlow;
  
  public final EventChannel<kotlin.Unit> mutableResultFlow = FlowFieldUtils.createChannel();
  
  /**
   * Effect and result channels are exposed as the same objects as their mutable fields.
   */
  public final EventChannel<kotlin.Unit> resultFlow = this.mutableResultFlow;
  
  public final String transferId;
  
  public TransferViewModel(Application application, String transferId) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(transferId, "transferId");
    // The transfer id is kept fixed for the view model's lifetime.
    this.transferId = transferId;
  }

  /** The flow's first screen, the payment, opens when the root first shows (Cancel is its destination). */
  public final void onVisibilityChanged(boolean firstShown) {
    if (firstShown) emit(UiEvent.Cancel.INSTANCE);
  }

  public final void emit(UiEvent event) {
    this.mutableEffectFlow.tryEmit(event);
  }

  /** Paying later with no card to repay from: the plan is kept and a repayment card asked for first (Retry). */
  public final void navigateToPnplRepaymentCard(PnplRepaymentPlan plan) {
    this.mutableStatus.setValue(plan);
    emit(UiEvent.Retry.INSTANCE);
  }

  /** Paying later: the drafted plan goes to the repayment plan screen (Confirm). */
  public final void navigateToPnplConfirmation(PnplRepaymentPlan plan) {
    this.mutableStatus.setValue(plan);
    emit(UiEvent.Confirm.INSTANCE);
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
