/*
 * Bottom sheet that asks the user to confirm a middle name. The positive button runs dismissAction
 * and then closes the sheet. The other button only closes it, without running dismissAction.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

class MiddleNameConfirmBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * A no-op default, so calling dismissAction before an owner assigns one does nothing.
     */
    private object EmptyAction : () -> Unit {
        override fun invoke() = Unit
    }

    var dismissAction: () -> Unit = EmptyAction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_kyc_middle_name_confirm_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val positiveButton = view.findViewById<View>(R.id.button_positive)
        val neutralButton = view.findViewById<View>(R.id.button_negative)

        positiveButton.setOnClickListener {
            dismissAction()
            dismissAllowingStateLoss()
        }

        neutralButton.setOnClickListener {
            // This is a plain dismiss that skips dismissAction.
            dismiss()
        }
    }

    companion object {

    }
}
