/*
 * Records the latest visibility event into one reused state object and, while enabled, serializes
 * that state to JSON and hands it to the executor together with this notifier. forceInvisible
 * overrides the visibility of every incoming event.
 */
package app.sdk;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewNotifier implements ActiveViewListener {
    public final TimeSource clock;
    public final Executor executor;
    public final ActiveViewStateSerializer serializer;
    public DestroyableView view;
    public boolean enabled = false;
    public boolean forceInvisible = false;
    public final ActiveViewState state = new ActiveViewState();

    public ActiveViewNotifier(Executor executor, ActiveViewStateSerializer serializer, TimeSource clock) {
        this.executor = executor;
        this.serializer = serializer;
        this.clock = clock;
    }

    @Override // app.sdk.ActiveViewListener
    public final void onActiveViewEvent(ActiveViewEvent event) {
        boolean visible;
        // forceInvisible wins over the event, so the stored state reports not visible even when
        // the event says visible.
        if (this.forceInvisible) {
            visible = false;
        } else {
            visible = event.isVisible;
        }
        ActiveViewState viewState = this.state;
        viewState.visible = visible;
        viewState.timestamp = this.clock.now();
        viewState.event = event;
        if (this.enabled) {
            dispatchUpdate();
        }
    }

    public final void dispatchUpdate() {
        try {
            // Serialization runs even with no view attached, but the result is only handed to the
            // executor once a view exists.
            JSONObject json = this.serializer.serialize(this.state);
            if (this.view != null) {
                this.executor.execute(new DispatchRunnable(0, this, json));
            }
        } catch (JSONException e) {
            // JSON errors are logged and swallowed, so a failed update never reaches the view and
            // is not retried.
            AdLogger.error("Failed to call video active view js", e);
        }
    }
}
