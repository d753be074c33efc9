/*
 * Disables a view when an animator starts and re-enables it when the animation ends, so it ignores
 * clicks mid-animation.
 */
package app.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ButtonEnabledAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.isEnabled = true
    }

    override fun onAnimationStart(animation: Animator) {
        view.isEnabled = false
    }
}
