/*
 * On dispose, cancels any interaction still held in the shared state. The listener, if present,
 * receives an InteractionCancel for that interaction and the state is cleared, so a second dispose
 * does nothing.
 */
package app.sdk;

public final class SubscriptionDisposable implements Disposable2 {
    public final MutableState state;
    public final InteractionSource listener;

    public SubscriptionDisposable(MutableState state, InteractionSource listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        Interaction interaction = (Interaction) this.state.getValue();
        if (interaction != null) {
            InteractionSource listener = this.listener;
            if (listener != null) {
                listener.emit(new InteractionCancel(interaction));
            }
            this.state.setValue(null);
        }
    }
}
