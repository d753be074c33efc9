/*
 * An animator listener that, on each repeat of the animation, advances a shared carousel index by
 * four items and wraps it around the carousel's length.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndexAdvanceListener extends AnimatorListenerAdapter {
    public final CarouselState carousel;


    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        CarouselState carouselState = this.carousel;
        int i = carouselState.index;
        // For example, with 10 items and index 8, the next index is (8 + 4) % 10 = 2.
        Carousel carousel = carouselState.carousel;
        // each repeat moves the index four places, wrapping around the items
        carouselState.index = (i + 4) % carousel.items.length;
    }

    public IndexAdvanceListener(CarouselState state) {
        this.carousel = state;
    }
}
