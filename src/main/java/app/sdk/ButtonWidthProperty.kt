/*
 * Lets dynamic animations drive a view's width by writing its layout params.
 */
package app.sdk

import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.FloatPropertyCompat

/** Animates a view's layout width. */
class ButtonWidthProperty : FloatPropertyCompat<View>("width") {
    override fun getValue(view: View) = view.width.toFloat()

    /**
     * The float is truncated to whole pixels, e.g. 120.9 becomes 120.
     */
    override fun setValue(view: View, value: Float) = view.updateLayoutParams { width = value.toInt() }
}
