/*
 * Animator listener that, when an animation ends, calls o on its Transition and then detaches
 * itself.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndRemover extends AnimatorListenerAdapter {
    public final Transition owner;

    public AnimatorEndRemover(Transition transition) {
        this.owner = transition;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.o();
        // Removing itself keeps later runs of the same animator from calling o again.
        animator.removeListener(this);
    }
}
