package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PortfolioJarProfileTracker extends BaseViewModel {
  public final EventChannel<kotlin.Unit> profileStateA = FlowFieldUtils.createChannel();
  public final EventChannel<kotlin.Unit> profileStateB;

  @Override
  public final String getScreenName() {
    return "portfolio_jar_profile_complete";
  }
  public final EventChannel<kotlin.Unit> profileStateC = FlowFieldUtils.createChannel();
  public final EventChannel<kotlin.Unit> profileStateD;

  public PortfolioJarProfileTracker(Application application, Logger4 logger) {
    super(application, logger);
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(logger, "logger");
    // profileStateB and profileStateD are the same objects as A and C, so updates through either
    // name are seen under both.
    this.profileStateB = this.profileStateA;
    this.profileStateD = this.profileStateC;
  }
}
