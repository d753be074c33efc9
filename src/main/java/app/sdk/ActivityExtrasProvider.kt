/*
 * Returns the fragment's host activity on each call, throwing when unattached.
 */
package app.sdk

import androidx.fragment.app.Fragment

class ActivityExtrasProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity()
}
