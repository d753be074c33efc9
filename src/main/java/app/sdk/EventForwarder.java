/*
 * Receives review callbacks and passes each to notifyListeners of its listener set, wrapping
 * response info or review events in event objects; completion passes a shared constant.
 */
package app.sdk;

import java.util.Set;

public final class EventForwarder extends EventSet<EventListener2> implements EventListener2 {
    @Override
    public final void onResponseInfo(ResponseInfoParcel responseInfoParcel) {
        notifyListeners(new InstallEventWrapper(responseInfoParcel));
    }

    @Override
    public final void onReviewEvent(ReviewEvent reviewEvent) {
        notifyListeners(new ReviewEventWrapper(reviewEvent));
    }

    @Override
    public final void onComplete() {
        notifyListeners(SdkUtils2.INSTANCE);
    }

    public EventForwarder(Set set) {
        super(set);
    }
}
