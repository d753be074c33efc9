package app.sdk

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back on a flow sheet first pops the sheet's own child screens; with none left the key is not
 * consumed and the sheet closes as usual.
 */
class FlowKeyListener(private val root: FlowRootBottomSheetFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || root.childFragmentManager.backStackEntryCount == 0) return false
        if (event.action == KeyEvent.ACTION_UP) root.childFragmentManager.popBackStack()
        return true
    }
}
