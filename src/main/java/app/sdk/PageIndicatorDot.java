/*
 * Stacks a fixed-size empty dot under a looping Lottie pulse in a FrameLayout. The pulse starts at
 * scale 0. A SpringAnimation then grows it to 1 when setSelected(true) is called and shrinks it
 * back to 0 otherwise. Lottie playback starts when the view is attached, and the spring is
 * cancelled when it is detached.
 */
package app.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.dynamicanimation.animation.SpringAnimation;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.minolia.douughapp.R;

/**
 * Dot for a view pager indicator. Always shows an empty dot, and springs a looping Lottie pulse
 * animation in over it when selected.
 */
public final class PageIndicatorDot extends FrameLayout {
    public final LottieAnimationView pulseView;
    public final SpringAnimation springAnimation;

    public PageIndicatorDot(Context context) {
        super(context, null);

        this.pulseView = new LottieAnimationView(context);
        this.pulseView.setAnimation(R.raw.view_pager_indicator_pulse);
        // The pulse loops forever and starts over each time.
        this.pulseView.setRepeatCount(LottieDrawable.INFINITE);
        this.pulseView.setRepeatMode(LottieDrawable.RESTART);

        // Converts the empty-dot size resource to pixels; the dot's layout params use that value
        // for both width and height.
        int dimension = DrawableUtilsKt.resourceToPixels(R.dimen.view_pager_indicator_dot_size_empty, context);

        View emptyDot = new View(context);
        emptyDot.setBackgroundResource(R.drawable.view_pager_indicator_empty_dot);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimension, dimension);

        // Centres the empty dot under the pulse.
        params.gravity = Gravity.CENTER;

        emptyDot.setLayoutParams(params);
        // The order of addView calls sets the drawing order: the empty dot first, then the pulse
        // on top. The pulse gets FrameLayout's default layout params, which match the parent.
        this.addView(emptyDot);
        this.addView(this.pulseView);
        // Starting the target at 0 leaves the spring at rest; ScaleProperty is the property it
        // animates on pulseView.
        SpringAnimation spring = new SpringAnimation(this.pulseView, new ScaleProperty(), 0.0F);
        // Low stiffness gives a slow grow. A damping ratio of 1 is critical damping, so the scale
        // settles without overshooting.
        spring.getSpring().setStiffness(50.0F);
        spring.getSpring().setDampingRatio(1.0F);
        this.springAnimation = spring;
        // Scale starts at 0 to match the spring's starting value, so an unselected dot shows only
        // the empty dot.
        this.pulseView.setScaleX(0.0F);
        this.pulseView.setScaleY(0.0F);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback starts on each attach and repeats forever, so the pulse keeps animating even
        // while it is scaled to 0.
        this.pulseView.playAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling ends any running spring before the view leaves the window, so no further
        // scale updates reach the pulse.
        this.springAnimation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        float targetScale;
        if (selected) {
            targetScale = 1.0F;
        } else {
            targetScale = 0.0F;
        }

        // animateToFinalPosition retargets a running spring instead of restarting it, so quick
        // select and deselect calls blend from the current scale.
        this.springAnimation.animateToFinalPosition(targetScale);
    }
}
