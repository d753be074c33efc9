/*
 * Sets the bottom sheet dialog's behavior to fully expanded at the moment the dialog is shown.
 */
package app.sdk

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the sheet fully expanded when its dialog shows. */
class BottomSheetShowListener(private val fragment: BaseBottomSheetFragment) : DialogInterface.OnShowListener {
    /**
     * A dialog that is not a BottomSheetDialog makes the cast null, so nothing changes.
     */
    override fun onShow(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
