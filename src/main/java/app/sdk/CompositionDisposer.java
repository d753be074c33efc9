/*
 * Tears down a popup host view: disposes its composition, clears its lifecycle-owner tag, then
 * removes it from the window manager immediately.
 */
package app.sdk;

import com.minolia.douughapp.R;

public final class CompositionDisposer implements Disposable2 {
    public final PopupHostView view;

    public CompositionDisposer(PopupHostView view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        PopupHostView view = this.view;
        view.disposeComposition();
        view.setTag(R.id.view_tree_lifecycle_owner, null);
        view.windowManager.removeViewImmediate(view);
    }
}
