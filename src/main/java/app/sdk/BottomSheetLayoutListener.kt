/*
 * One-shot layout listener that, on the first layout change it sees, replays the behavior's
 * current state to every slide callback of the fragment.
 */
package app.sdk

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetLayoutListener(
    private val sheetView: View,
    private val fragment: BaseBottomSheetFragment,
    private val behavior: BottomSheetBehavior<*>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so later layouts do not repeat the replay.
        view.removeOnLayoutChangeListener(this)
        fragment.slideCallbacks.iterator().forEach { listener -> listener.onStateChanged(sheetView, behavior.state) }
    }
}
