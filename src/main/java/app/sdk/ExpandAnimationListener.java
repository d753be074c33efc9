/*
 * Animator listener that sets the given behavior's field b back to null when an animation it is
 * attached to ends.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandAnimationListener(ExpandableTransformationBehavior expandableBehavior) {
        this.behavior = expandableBehavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // This also runs after a cancel, because Android calls onAnimationEnd after
        // onAnimationCancel.
        this.behavior.b = null;
    }
}
