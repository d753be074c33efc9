/*
 * Animator listener that, when an animation ends, first marks the owning progress as finished and
 * then runs the owner's end callback if one is set.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedProgress owner;

    public AnimationEndListener(AnimatedProgress animatedProgress) {
        this.owner = animatedProgress;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.finish();
        // The callback is read from the owner at end time, so a callback assigned after
        // construction is still run.
        EndAction endCallback = this.owner.endCallback;
        if (endCallback != null) {
            endCallback.run();
        }
    }
}
