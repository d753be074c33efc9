/*
 * Forwards global layout callbacks to a listener held only weakly, so registering with a
 * ViewTreeObserver does not keep that listener alive. Once the listener has been collected, the
 * next layout pass removes this wrapper from its view's observer.
 */
package app.sdk;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends WeakViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        // Only a weak reference is kept; the caller must hold the real listener elsewhere for it
        // to keep receiving calls.
        this.listenerRef = new WeakReference<>(listener);
    }

    public final void register(ViewTreeObserver vto) {
        vto.addOnGlobalLayoutListener(this);
    }

    public final void unregister(ViewTreeObserver vto) {
        ServiceRegistry services = AppContainer.instance.services;
        vto.removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
            return;
        }
        // The wrapped listener is gone, so detach from a still-alive observer
        View view = (View) ((WeakReference) this.viewRef).get();
        ViewTreeObserver observer = null;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // A dead observer throws IllegalStateException on removal, so only a live one is used;
            // it is fetched anew because a view's observer can be replaced.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                observer = viewTreeObserver;
            }
        }

        if (observer != null) {
            this.unregister(observer);
        }
    }
}
