/*
 * Bottom sheet that inflates an info layout, reports which of its two buttons was tapped to the
 * parent fragment manager as a fragment result, and then dismisses itself. A listener registered
 * on the parent manager under FRAG_RESULT reads FRAG_RESULT_BUTTON_CLICKED from the bundle and
 * gets either FRAG_RESULT_BUTTON_GOT_IT or FRAG_RESULT_BUTTON_FEEDBACK.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import com.minolia.douughapp.R

internal class DepositSweeperInfoBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_deposit_sweeper_off_info_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.button_got_it).setOnClickListener {
            onGotItClicked()
        }
        view.findViewById<TextView>(R.id.button_feedback).setOnClickListener {
            onFeedbackClicked()
        }
    }

    private fun onGotItClicked() {
        // The result is stored in the parent manager before dismiss, so it reaches the listener
        // even though this sheet closes right after.
        parentFragmentManager.setFragmentResult(
            FRAG_RESULT,
            bundleOf(FRAG_RESULT_BUTTON_CLICKED to FRAG_RESULT_BUTTON_GOT_IT),
        )
        dismiss()
    }

    private fun onFeedbackClicked() {
        parentFragmentManager.setFragmentResult(
            FRAG_RESULT,
            bundleOf(FRAG_RESULT_BUTTON_CLICKED to FRAG_RESULT_BUTTON_FEEDBACK),
        )
        dismiss()
    }

    companion object {
        /**
         * The result key is the class's simple name, and one bundle key carries the value for
         * either button.
         */
        internal val FRAG_RESULT = DepositSweeperInfoBottomSheet::class.java.simpleName

        internal const val FRAG_RESULT_BUTTON_CLICKED = "got_it_button_clicked"

        internal const val FRAG_RESULT_BUTTON_GOT_IT = "got_it_button_value"

        internal const val FRAG_RESULT_BUTTON_FEEDBACK = "feedback_button_value"

    }
}
