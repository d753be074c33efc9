/*
 * Adapts an Animator to ActionHost.Action, so that end() calls Animator.end on the wrapped
 * animator.
 */
package app.sdk;

import android.animation.Animator;

public final class AnimatorEndAction implements ActionHost.Action {
    public final Animator animator;

    public AnimatorEndAction(Animator animator) {
        this.animator = animator;
    }

    @Override
    public final void end() {
        this.animator.end();
    }
}
