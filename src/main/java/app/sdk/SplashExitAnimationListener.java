/*
 * Animator listener that finishes the splash exit; only onAnimationEnd acts, and the other
 * callbacks just check their argument. At the end it shows the content view and removes the
 * platform splash view. If the fragment still has a view, it enables the pager, slides the button
 * views back to zero translation, fades the logo background in, and springs the X and Y scale of
 * the fade views. Those springs use a spring config built from the logo background's width
 * relative to the design width.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.window.SplashScreenView;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class SplashExitAnimationListener implements Animator.AnimatorListener {
    public final View $contentView;
    public final SplashScreenView $splashView;
    public final SplashFragment this$0;

    public SplashExitAnimationListener(View contentView, SplashScreenView splashView, SplashFragment splashFragment) {
        this.$contentView = contentView;
        this.$splashView = splashView;
        this.this$0 = splashFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // 0 is View.VISIBLE.
        this.$contentView.setVisibility(0);
        // Runs before the fragment check, so the splash view is removed even when the fragment has
        // no view.
        this.$splashView.remove();
        SplashFragment splashFragment = this.this$0;
        // With no fragment view, all pager, button, logo and spring work is skipped.
        if (splashFragment.getView() != null) {
            View view = splashFragment.pager;
            // pager must be set whenever the view exists; otherwise checkNotNull throws.
            Intrinsics.checkNotNull(view);
            view.setEnabled(true);
            // Every tween below uses the platform medium animation time in milliseconds.
            long integer = splashFragment.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            for (View view2 : splashFragment.buttonViews) {
                // Each button animates from its current translationY to 0, so a button offset
                // earlier slides back into place.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view2, View.TRANSLATION_Y, view2.getTranslationY(), 0.0f);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.setDuration(integer);
                ofFloat.start();
            }
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(splashFragment.logoBackground, View.ALPHA, 0.0f, 1.0f);
            ofFloat2.setInterpolator(new DecelerateInterpolator());
            ofFloat2.setDuration(integer);
            ofFloat2.start();
            View view3 = splashFragment.logoBackground;
            Intrinsics.checkNotNull(view3);
            // Example: a 540-pixel-wide logo with a 360-pixel design width gives 1.5.
            float width = view3.getWidth() / splashFragment.getResources().getDimension(R.dimen.splash_design_width);
            // 15 / (2 × √600) ≈ 0.306, which is damping 15 measured against the critical damping
            // of a unit-mass spring with stiffness 600. A ratio below 1 means the motion
            // overshoots before it settles.
            float dampingRatio = 15.0f / (2.0f * (float) Math.sqrt(600.0f));
            // This single config object is shared by every spring started below.
            SpringForceConfig springForceConfig = new SpringForceConfig(width);
            springForceConfig.setStiffness(600.0f);
            springForceConfig.setDampingRatio(dampingRatio);
            for (View view4 : splashFragment.fadeViews) {
                // X and Y get separate animations with the same spring, so each view scales evenly
                // in both directions.
                SpringAnimationHelper springAnimationHelper = new SpringAnimationHelper(view4, DynamicAnimationProperty.SCALE_X);
                springAnimationHelper.spring = springForceConfig;
                springAnimationHelper.start();
                SpringAnimationHelper springAnimationHelper2 = new SpringAnimationHelper(view4, DynamicAnimationProperty.SCALE_Y);
                springAnimationHelper2.spring = springForceConfig;
                springAnimationHelper2.start();
            }
        }
    }
}
