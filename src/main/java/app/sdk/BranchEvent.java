package app.sdk;

import com.minolia.douughapp.logging.Event;

/** A named event for Branch. */
public final class BranchEvent extends Event {
    public BranchEvent(String name) {
        super(name);
    }
}
