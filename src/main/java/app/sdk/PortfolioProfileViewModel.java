package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PortfolioProfileViewModel extends BaseViewModel {
  public final MutableStateFlow profileStateA = FlowFieldUtils.createChannel();
  public final MutableStateFlow profileStateB;

  @Override
  public final String getEventName() {
    return "portfolio_jar_profile_complete";
  }
  public final MutableStateFlow profileStateC = FlowFieldUtils.createChannel();
  public final MutableStateFlow profileStateD;

  public PortfolioProfileViewModel(Application application, Logger4 logger) {
    super(application, logger);
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(logger, "logger");
    // profileStateB and profileStateD are the same objects as A and C, so updates through either
    // name are seen under both.
    this.profileStateB = this.profileStateA;
    this.profileStateD = this.profileStateC;
  }
}
