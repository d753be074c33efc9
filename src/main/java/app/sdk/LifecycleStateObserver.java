package app.sdk;

public final class LifecycleStateObserver implements androidx.lifecycle.g {
    public final NavigationController this$0;

    public LifecycleStateObserver(NavigationController navigationController) {
        this.this$0 = navigationController;
    }

    @Override // androidx.lifecycle.g
    public final void c(LifecycleOwner lifecycleOwner, androidx.lifecycle.f.b bVar) {
        this.this$0.hostLifecycleState = bVar.c();
        // Entries are only updated once a graph has been set.
        if (this.this$0.graph != null) {
            for (NavBackStackEntry navBackStackEntry : this.this$0.backQueue) {
                navBackStackEntry.hostLifecycleState = bVar.c();
                navBackStackEntry.updateState();
            }
        }
    }
}
