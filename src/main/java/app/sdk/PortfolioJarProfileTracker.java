package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PortfolioJarProfileTracker extends BaseViewModel {
  public final EventChannel<kotlin.Unit> profileStateA = FlowFieldUtils.createChannel();
  /** The success screen's names: leaving the flow, and going on to the jar's steps. */
  public final EventChannel<kotlin.Unit> exitEvent;

  @Override
  public final String getScreenName() {
    return "portfolio_jar_profile_complete";
  }
  public final EventChannel<kotlin.Unit> profileStateC = FlowFieldUtils.createChannel();
  public final EventChannel<kotlin.Unit> continueEvent;

  public PortfolioJarProfileTracker(Application application, Logger4 logger) {
    super(application, logger);
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(logger, "logger");
    // exitEvent and continueEvent are the same objects as A and C, so updates through either
    // name are seen under both.
    this.exitEvent = this.profileStateA;
    this.continueEvent = this.profileStateC;
  }
}
