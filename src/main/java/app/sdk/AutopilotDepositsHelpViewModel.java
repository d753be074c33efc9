package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class AutopilotDepositsHelpViewModel extends BaseScreenViewModel {

    public final MutableValue enabledState;

    public final MutableValue enabled;

    public final MutableValue shownState;

    public final MutableValue shown;

    public final MutableValue dismissedState;

    public final MutableValue dismissed;

    public final MutableValue confirmedState;

    public final MutableValue confirmed;

    public final MutableValue loggedState;

    public final MutableValue logged;

    public AutopilotDepositsHelpViewModel(Application application, boolean initiallyLogged, EventLogger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");

        // Each public field points at the same object as its backing state. All flags start false
        // except logged.
        this.enabledState = MutableValues.of(Boolean.FALSE);
        this.enabled = this.enabledState;

        this.shownState = MutableValues.of(Boolean.FALSE);
        this.shown = this.shownState;

        this.dismissedState = MutableValues.of(Boolean.FALSE);
        this.dismissed = this.dismissedState;

        this.confirmedState = MutableValues.of(Boolean.FALSE);
        this.confirmed = this.confirmedState;

        // Only logged takes its starting value from the caller.
        this.loggedState = MutableValues.of(initiallyLogged);
        this.logged = this.loggedState;
    }

    @Override
    public final String getScreenName() {
        return "autopilot_for_deposits_set_new_help";
    }
}
