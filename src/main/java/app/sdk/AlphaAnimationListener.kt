/*
 * On each animator frame, sets the loading button's image alpha to the Float animated value and
 * its loading indicator to the complement, so 0.3 gives 0.3 and 0.7.
 */
package app.sdk

import android.animation.ValueAnimator
import com.minolia.douughapp.widget.button.NakedLoadingImageButton

internal class AlphaAnimationListener(
    private val loadingButton: NakedLoadingImageButton,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        with(loadingButton) {
            (anim.animatedValue as Float).also { alpha ->
                imageView.alpha = alpha
                loadingIndicator.alpha = 1 - alpha
            }
        }
    }
}
