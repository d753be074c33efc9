/*
 * Advances a frame cycler by one frame each time an animation repeats, and marks it for redraw.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FrameRepeatListener extends AnimatorListenerAdapter {

    public final FrameCycler host;

    public FrameRepeatListener(FrameCycler host) {
        this.host = host;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);

        // Modulo wraps the index: with 4 frames, index 3 goes back to 0.
        this.host.currentIndex = (this.host.currentIndex + 1) % this.host.animation.frames.length;
        this.host.dirty = true;
    }
}
