package app.sdk

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a bundled font resource (R.font.*). */
object FontLoader {
    @JvmStatic
    fun load(font: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, font)
}
