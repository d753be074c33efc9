/*
 * Holds at most one pending request, made of a priority and an optional listener, in an atomic
 * reference that starts empty. Beside it sits a mutable state value that starts as false.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class PendingRequestHolder {
    public static final class PendingRequest {
        public final RequestPriority priority;
        public final RequestListener listener;

        public PendingRequest(RequestPriority priority, RequestListener listener) {
            // Priority must be non-null, while listener may be null.
            Intrinsics.checkNotNullParameter(priority, "priority");
            this.priority = priority;
            this.listener = listener;
        }
    }

    public final AtomicReference<PendingRequest> current;
    public final MutableStateValue state;

    public PendingRequestHolder() {
        // Starting the reference at null means no request is pending until one is stored.
        this.current = new AtomicReference<>(null);
        this.state = StateValues.create(false);
    }
}
