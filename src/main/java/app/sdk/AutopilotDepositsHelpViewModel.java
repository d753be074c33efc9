/*
 * A screen view model holding five boolean flags; each is created as a mutable value and exposed
 * again under a second field that points to the same object, so writes through either name are
 * seen by both.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class AutopilotDepositsHelpViewModel extends BaseViewModel {

    public final MutableValue<Boolean> enabledState;

    public final MutableValue<Boolean> enabled;

    public final MutableValue<Boolean> shownState;

    public final MutableValue<Boolean> shown;

    public final MutableValue<Boolean> dismissedState;

    public final MutableValue<Boolean> dismissed;

    public final MutableValue<Boolean> confirmedState;

    public final MutableValue<Boolean> confirmed;

    public final MutableValue<Boolean> loggedState;

    public final MutableValue<Boolean> logged;

    /**
     * Every flag starts false except the logged pair, which starts at the value the caller passes;
     * the application and logger go to the base class.
     */
    public AutopilotDepositsHelpViewModel(Application application, boolean initiallyLogged, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");

        this.enabledState = new MutableValue<>(Boolean.FALSE);
        this.enabled = this.enabledState;

        this.shownState = new MutableValue<>(Boolean.FALSE);
        this.shown = this.shownState;

        this.dismissedState = new MutableValue<>(Boolean.FALSE);
        this.dismissed = this.dismissedState;

        this.confirmedState = new MutableValue<>(Boolean.FALSE);
        this.confirmed = this.confirmedState;

        this.loggedState = new MutableValue<>(initiallyLogged);
        this.logged = this.loggedState;
    }

    /**
     * Reports a constant screen identifier.
     */
    @Override
    public final String getScreenName() {
        return "autopilot_for_deposits_set_new_help";
    }
}
