/*
 * Shows the action mode popup and brings its view in. Any fade still running on the holder is
 * cancelled first. If the sub-decor is installed and already laid out, the view starts transparent
 * and fades to full opacity; otherwise it is made opaque and visible at once. The holder's
 * fadeAnimation field tracks the running fade and is cleared when it ends.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class PopupShowRunnable implements Runnable {
    public final ActionModeHost popupHolder;

    public PopupShowRunnable(ActionModeHost popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public final void run() {
        ActionModeHost popupHolder = this.popupHolder;
        popupHolder.actionModePopup.showAtLocation(popupHolder.actionModeView, 55, 0, 0);
        ViewAnimation fadeAnimation = popupHolder.fadeAnimation;
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        boolean z = false;
        if (popupHolder.subDecorInstalled) {
            ViewGroup viewGroup = popupHolder.subDecor;
            if (viewGroup != null) {
                WeakHashMap<View, ViewAnimation> animators = ViewSupport.animators;
                if (ViewSupport.LayoutChecks.isLaidOut(viewGroup)) {
                    z = true;
                }
            }
        }
        // The fade is used only when the sub-decor exists, is installed and has been laid out; in
        // every other case the view appears immediately at full opacity.
        if (z) {
            popupHolder.actionModeView.setAlpha(0.0f);
            ViewAnimation animation = ViewSupport.animate(popupHolder.actionModeView);
            animation.alpha(1.0f);
            popupHolder.fadeAnimation = animation;
            animation.setListener(new TextStyleResolver() {
                @Override
                public final void onAnimationEnd() {
                    PopupShowRunnable runnable = PopupShowRunnable.this;
                    runnable.popupHolder.actionModeView.setAlpha(1.0f);
                    ActionModeHost host = runnable.popupHolder;
                    // Clearing the listener and the field leaves no fade recorded, so a later run
                    // has nothing to cancel.
                    host.fadeAnimation.setListener(null);
                    host.fadeAnimation = null;
                }

                @Override
                public final void onAnimationStart() {
                    // Visibility 0 is View.VISIBLE, and the view becomes visible only once the
                    // fade actually starts.
                    PopupShowRunnable.this.popupHolder.actionModeView.setVisibility(0);
                }
            });
        } else {
            popupHolder.actionModeView.setAlpha(1.0f);
            popupHolder.actionModeView.setVisibility(0);
        }
    }
}
