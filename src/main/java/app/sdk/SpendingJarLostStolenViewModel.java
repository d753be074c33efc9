/*
 * View model for the lost or stolen spending jar screen that holds three event channels, each also
 * reachable through a second field that refers to the same channel, and reports its screen name to
 * the base class.
 */
package app.sdk;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class SpendingJarLostStolenViewModel extends BaseViewModel {
    public final EventChannel firstState = FlowFieldUtils.createChannel();
    public final EventChannel firstStateView = firstState;
    public final EventChannel secondState = FlowFieldUtils.createChannel();
    public final EventChannel secondStateView = secondState;
    public final EventChannel thirdState = FlowFieldUtils.createChannel();
    public final EventChannel thirdStateView = thirdState;

    public SpendingJarLostStolenViewModel(Application application, Logger4 logger) {
        super(application, logger);
        // The null checks run only after the base constructor has already received both arguments.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
    }

    @Override
    public final String getScreenName() {
        return "spending_jar_lost_stolen";
    }
}
