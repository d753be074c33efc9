/*
 * Updates a loading button on each spring frame. The button is activated while the spring targets
 * 0, and one minus the current value sets both the indicator alpha and the background progress.
 * For example, a value of 0.25 gives 0.75.
 */
package app.sdk

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.minolia.douughapp.widget.button.LoadingImageButton

class LoadingButtonSpringListener(
    private val button: LoadingImageButton,
) : DynamicAnimation.OnAnimationUpdateListener {

    override fun onAnimationUpdate(
        animation: DynamicAnimation<out DynamicAnimation<*>>?,
        value: Float,
        velocity: Float,
    ) {
        with(button) {
            // The cast assumes this listener is attached only to a SpringAnimation.
            val spring = animation as SpringAnimation
            isActivated = spring.spring.finalPosition == 0f
            val progress = 1f - value
            loadingIndicator.alpha = progress
            backgroundDrawable.apply {
                this.progress = progress
                invalidateSelf()
            }
        }
    }
}
