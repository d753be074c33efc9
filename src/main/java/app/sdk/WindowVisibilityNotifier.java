/*
 * Runnable that passes a captured visibility value to the owner's current view when it runs.
 */
package app.sdk;

public final class WindowVisibilityNotifier implements Runnable {
    public final WindowVisibilityOwner owner;
    public final int visibility;

    public WindowVisibilityNotifier(WindowVisibilityOwner owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        // The view is read when the runnable runs, not when it is created, so a view cleared in
        // between is skipped.
        WindowVisibilityListener listener = owner.view;

        if (listener != null) {
            ((VisibilityAwareView) listener).onWindowVisibilityChanged(visibility);
        }

    }
}
