package io.branch.referral.util;

import android.content.Context;
import io.branch.referral.Branch;

/** Stand-in (see io.branch.referral.Branch): an event logged with the attribution session. */
public final class BranchEvent {
    private final String eventName;

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public boolean logEvent(Context context) {
        Branch.getAutoInstance(context).userCompletedAction(eventName);
        return true;
    }
}
