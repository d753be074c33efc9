/*
 * A Runnable that carries one of six actions, chosen by kind, so one class can be posted for
 * different deferred jobs. target is cast to whatever type its kind expects, and a mismatched pair
 * fails with ClassCastException only when run.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

// kind selects which action is run against target.
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Always uses kind 2 and holds the holder through a WeakReference, so a pending action does
     * not keep the holder alive.
     */
    public DeferredAction(EventSetHolder holder) {
        this.kind = 2;
        this.target = new WeakReference<>(holder);
    }

    /**
     * target must match kind: 0 a DelayedCallback, 1 a WindowVisibilityOwner, 3 a SpacerHost, 4 a
     * ResponseSender, any other value except 2 a RefreshTarget; kind 2 expects a WeakReference,
     * which only the other constructor builds.
     */
    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ((DelayedCallback)this.target).fire(3);
                return;
            }
            case 1: {
                ViewReference viewReference = ((WindowVisibilityOwner)this.target).listener;
                // Nothing happens when no listener is attached.
                if(viewReference != null) {
                    WindowVisibilityListener listener = (WindowVisibilityListener)viewReference;
                    listener.onEvent("ended");
                    listener.finish();
                }
                return;
            }
            case 2: {
                EventSet eventSet = (EventSet)((EventSetHolder)((WeakReference)this.target).get());
                // A cleared reference yields null, and the state update is skipped.
                if(eventSet != null) {
                    eventSet.updateState(Uninitialized.VALUE);
                }
                return;
            }
            case 3: {
                SpacerHost host = (SpacerHost)this.target;
                // The spacer is created lazily once, full width and zero height, and reused on
                // later runs.
                if(host.spacer == null) {
                    View spacer = new View(host.container.getContext());
                    host.spacer = spacer;
                    spacer.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // Adding only when container is not already its parent avoids Android's error for
                // a view that already has a parent.
                if(host.container != host.spacer.getParent()) {
                    host.container.addView(host.spacer);
                }
                return;
            }
            case 4: {
                ResponseSender sender = (ResponseSender)this.target;
                ResponseMessage message = FontStyleResolver.create(6, null, null);
                sender.channel.send(message);
                return;
            }
            // Every kind outside 0 to 4 lands here.
            default: {
                ((RefreshTarget)this.target).refresh();
            }
        }
    }
}
