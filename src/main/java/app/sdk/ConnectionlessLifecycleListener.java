/*
 * Couples an ApiManager to a host lifecycle. On start or resume it asks the manager to listen
 * whenever callbacks are pending. On stop it gives up the manager's active-listener slot and
 * clears the manager's pending tasks.
 */
package app.sdk;

public final class ConnectionlessLifecycleListener extends ApiAvailabilityCallback {
    public final ApiManager apiManager;
    public final CallbackSet pendingCallbacks = new CallbackSet();

    public ConnectionlessLifecycleListener(LifecycleHost lifecycleFragment, ApiManager apiManager, ApiAvailabilityChecker availabilityChecker) {
        super(lifecycleFragment, availabilityChecker);
        this.apiManager = apiManager;
        lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.pendingCallbacks.isEmpty()) {
            this.apiManager.startListening(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!this.pendingCallbacks.isEmpty()) {
            this.apiManager.startListening(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApiManager apiManager = this.apiManager;
        apiManager.getClass();
        synchronized (ApiManager.lock) {
            // The check runs under the shared lock, and only a stop by the current active listener
            // clears state, so a newer listener keeps its tasks.
            if (apiManager.activeListener == this) {
                apiManager.activeListener = null;
                apiManager.pendingTasks.clear();
            }
        }
    }
}
