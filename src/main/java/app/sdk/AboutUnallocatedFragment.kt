/*
 * Shows a bottom sheet whose content comes entirely from a layout, with no state or view model
 * behind it, and closes the sheet when its positive button is tapped.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

class AboutUnallocatedFragment : BaseBottomSheetFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.frag_au_autopilot_about_unallocated, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The positive button only closes the sheet; no choice is reported back to any caller.
        view.findViewById<View>(R.id.button_positive).setOnClickListener { dismiss() }
    }

    companion object {
        const val initialIndex = 0
    }
}
