/*
 * Disposable tied to one dialog back-stack entry; disposing marks that entry's transition complete
 * in the navigator's state.
 */
package app.sdk;

public final class EntryDisposable implements Disposable2 {

    public final DialogNavigator navigator;

    public final NavBackStackEntry entry;

    public EntryDisposable(DialogNavigator dialogNavigator, NavBackStackEntry navBackStackEntry) {
        this.navigator = dialogNavigator;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void dispose() {
        Navigator navigator = this.navigator;
        // A null navigator throws NullPointerException here, before the state is touched.
        navigator.getClass();
        NavBackStackEntry entry = this.entry;
        Intrinsics.checkNotNullParameter(entry, "entry");
        navigator.getState().markTransitionComplete(entry);
    }
}
