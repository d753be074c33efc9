/*
 * Holds a context, a container and a destroy callback, and keeps the application context when
 * there is one instead of the given context.
 */
package app.sdk;

import android.content.Context;
import android.view.ViewGroup;

public final class ViewAttachment {
    public final Context context;
    public final DestroyableView callback;
    public VisibilityAwareView listener;
    public final ViewGroup container;

    public ViewAttachment(Context context, ViewGroup container, DestroyableView callback) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.container = container;
        this.callback = callback;
        // Starts with no listener.
        listener = null;
    }
}
