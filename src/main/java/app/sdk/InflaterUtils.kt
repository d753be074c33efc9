package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup

/** An adapter's inflater: checks the named callback handed in, then inflates from the parent's context. */
object InflaterUtils {
    @JvmStatic
    fun checkAndGetInflater(value: Any?, name: String, parent: ViewGroup): LayoutInflater {
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        return LayoutInflater.from(parent.context)
    }
}
