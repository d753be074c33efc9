package app.sdk

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once laid out, lets the sheet peek at its whole height. */
class BottomSheetPostRunnable(
    private val parentView: View,
    private val fragment: BaseBottomSheetFragment,
    private val behavior: BottomSheetBehavior<View>,
    private val extraHeight: Int,
) : Runnable {
    override fun run() {
        behavior.peekHeight = parentView.height + extraHeight
    }
}
