/*
 * Forwards host lifecycle events to a NavigationController, recording each event's target state on
 * the controller and on its back-stack entries.
 */
package app.sdk;

public final class LifecycleStateObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final NavigationController this$0;

    public LifecycleStateObserver(NavigationController navigationController) {
        this.this$0 = navigationController;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, androidx.lifecycle.Lifecycle.Event bVar) {
        this.this$0.hostLifecycleState = bVar.getTargetState();
        // Entries are only updated once a graph has been set.
        if (this.this$0.graph != null) {
            for (NavBackStackEntry navBackStackEntry : this.this$0.backQueue) {
                navBackStackEntry.hostLifecycleState = bVar.getTargetState();
                // Each entry recomputes its own state after its host state changes.
                navBackStackEntry.updateState();
            }
        }
    }
}
