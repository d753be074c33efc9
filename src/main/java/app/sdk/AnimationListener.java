/*
 * Animator update listener that serves one of two targets, chosen by an integer kind. Kind 0
 * treats the target as the error-indicator view and invalidates it on every frame. Any other kind
 * hands the target and the animator to a static method on the width-animator class.
 */
package app.sdk;

import android.animation.ValueAnimator;
import android.view.View;

import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator;
import com.stripe.android.view.ViewWidthAnimator;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses the branch in onAnimationUpdate, so it must match the target's type or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AnimationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    View view = (TextInputFieldErrorIndicator) obj;
                    int stability = TextInputFieldErrorIndicator.STABILITY;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    Intrinsics.checkNotNullParameter(valueAnimator, "it");
                    // Invalidating only schedules a redraw, so the indicator repaints once per
                    // animation frame.
                    view.invalidate();
                    return;
                }
            default:
                // The target must be a ViewWidthAnimator when the kind is anything other than 0.
                ViewWidthAnimator.a((ViewWidthAnimator) obj, valueAnimator);
                return;
        }
    }
}
