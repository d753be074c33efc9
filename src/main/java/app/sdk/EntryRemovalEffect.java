/*
 * Runs as a DisposableEffect body: when the active flag is true, it marks the transition complete
 * for each current entry through the navigator's state and then clears the flag. Whether or not it
 * did that work, it returns a new EntryDisposableResult over the same entries state and navigator.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import java.util.List;

/**
 * DisposableEffect body: while active, completes the transition of every entry once,
 * then returns a result bound to the same entries and navigator.
 */
public final class EntryRemovalEffect extends Lambda implements Function1 {

    public final MutableState<Boolean> active;
    public final State<List<NavBackStackEntry>> entries;
    public final ComposeNavigator registry;

    public EntryRemovalEffect(MutableState<Boolean> active,
                              State<? extends List<NavBackStackEntry>> entries,
                              ComposeNavigator registry) {
        super(1);
        this.active = active;
        // Unchecked cast that narrows the wildcard list state to a plain list state.
        this.entries = (State<List<NavBackStackEntry>>) entries;
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableScope $this$DisposableEffect = (DisposableScope) obj;
        Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");

        if (active.getValue().booleanValue()) {
            for (NavBackStackEntry entry : entries.getValue()) {
                ComposeNavigator navigator = registry;
                Intrinsics.checkNotNullParameter(entry, "entry");
                navigator.getState().markTransitionComplete(entry);
            }
            // Clearing the flag makes a rerun skip the loop until something sets it true again.
            active.setValue(false);
        }

        return new EntryDisposableResult(entries, registry);
    }
}
