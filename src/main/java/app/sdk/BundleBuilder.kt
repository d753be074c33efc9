package app.sdk

import android.os.Bundle
import androidx.core.os.bundleOf

/** A fragment's arguments from key-value pairs (the screens' name for bundleOf). */
object BundleBuilder {
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
