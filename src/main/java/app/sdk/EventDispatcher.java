/*
 * Fans each listener callback out to the whole set of EventListener3 instances held by EventSet,
 * wrapping the call's arguments in a notice object that dispatch delivers.
 */
package app.sdk;

import java.util.Set;

public final class EventDispatcher extends EventSet<EventListener3> implements EventListener3 {
    public EventDispatcher(Set<EventListener3> set) {
        super(set);
    }

    @Override // app.sdk.EventListener3
    public final void onClose() {
        // Close and flush carry no arguments, so each passes one shared notice instance rather
        // than building a new one.
        dispatch(CloseNotice.INSTANCE);
    }

    @Override // app.sdk.EventListener3
    public final void onError(String str) {
        dispatch(new ErrorNotice(str, 0));
    }

    @Override // app.sdk.EventListener3
    public final void onEvent(String str, String str2) {
        dispatch(new EventNotice(str, str2));
    }

    @Override // app.sdk.EventListener3
    public final void onFlush() {
        dispatch(DebugLog.FLUSH);
    }

    @Override // app.sdk.EventListener3
    public final void onLog(String str) {
        dispatch(new StringTask(str, 4));
    }
}
