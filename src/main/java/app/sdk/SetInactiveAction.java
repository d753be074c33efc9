package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetInactiveAction extends Lambda implements Function0 {
    // Owner whose status is reported.
    public final ActiveOwner owner;

    public SetInactiveAction(ActiveOwner owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Returns Unit whether or not a status was reported. When the checker reports inactive,
     * nothing is invoked.
     */
    @Override
    public final Object invoke() {
        ActiveOwner owner = this.owner;
        // Only report the change while the checker says the owner is active.
        if (owner.checker.isActive()) {
            ActiveStatus status = ActiveStatus.Inactive;
            // Notify that the owner is no longer active.
            owner.onStatusChanged.invoke(status);
        }
        return Unit.INSTANCE;
    }
}
