/*
 * Disposable that, when disposed, removes the end transition from the start group's transitions.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionDisposable implements Disposable2 {
    public final TransitionGroup startTransition;
    public final TransitionGroup endTransition;

    public TransitionDisposable(TransitionGroup startTransition, TransitionGroup endTransition) {
        this.startTransition = startTransition;
        this.endTransition = endTransition;
    }

    @Override
    public final void dispose() {
        TransitionGroup group = this.startTransition;
        // getClass acts as a null check, so a null start group throws before anything is removed.
        group.getClass();
        TransitionGroup transition = this.endTransition;
        // A null end transition fails this check, so nothing is removed.
        Intrinsics.checkNotNullParameter(transition, "transition");
        group.transitions.remove(transition);
    }
}
