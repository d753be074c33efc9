/*
 * Adapts a handler of dispatched focus events so it accepts any focus event, forwarding
 * DispatchedFocusEvent instances and returning the handler's Boolean.
 */
package app.sdk;

public final class FocusEventHandler extends Lambda implements Function1<FocusEvent, Boolean> {
    public final Function1<DispatchedFocusEvent, Boolean> onEvent;

    public FocusEventHandler(Function1<DispatchedFocusEvent, Boolean> onEvent) {
        super(1);
        this.onEvent = onEvent;
    }

    @Override
    public final Boolean invoke(FocusEvent event) {
        FocusEvent e = event;
        Intrinsics.checkNotNullParameter(e, "e");
        // Any other FocusEvent type throws IllegalStateException instead of returning false, and a
        // null event is rejected before this check.
        if (e instanceof DispatchedFocusEvent) {
            return (Boolean) ((Function1) this.onEvent).invoke(e);
        }
        throw new IllegalStateException("FocusAwareEvent is dispatched to the wrong FocusAwareParent.".toString());
    }
}
