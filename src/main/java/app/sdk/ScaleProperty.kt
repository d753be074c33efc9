package app.sdk

import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat

/** Animates a view's scale on both axes together. */
class ScaleProperty : FloatPropertyCompat<View>("scale") {
    override fun getValue(view: View) = view.scaleX

    override fun setValue(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
    }
}
