/*
 * Runnable that replays a bar view's expand animation from the start each time it runs.
 */
package app.sdk;

import android.animation.ValueAnimator;

import com.minolia.douughapp.cards.view.VerticalSuccessAnimatedBarView;

public final class BarAnimationStarter implements Runnable {
    public final VerticalSuccessAnimatedBarView view;

    public BarAnimationStarter(VerticalSuccessAnimatedBarView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VerticalSuccessAnimatedBarView view = this.view;
        ValueAnimator animator = view.getExpandAnimator();
        // Resetting the range to 0..1 before start makes every run begin from zero.
        animator.setFloatValues(0.0f, 1.0f);
        animator.start();
    }
}
