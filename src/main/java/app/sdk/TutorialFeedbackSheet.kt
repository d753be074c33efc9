/*
 * Bottom sheet offering a tutorial row, a feedback email and an optional extra action, configured
 * from fragment arguments and host-assigned callbacks.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

class TutorialFeedbackSheet : BaseBottomSheetFragment() {

    /**
     * Read once in onViewCreated and passed by value, so reassigning it afterwards does not change
     * the tutorial row's action.
     */
    var onTutorialClick: () -> Unit = {}

    var onExtraOptionClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_tutorial_feedback_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tutorial = view.findViewById<View>(R.id.tutorial)
        // Missing arguments or a missing flag count as false, keeping the tutorial row visible.
        when (arguments?.getBoolean("feedback_only") == true) {
            true -> {
                tutorial.visibility = View.GONE
            }
            false -> {
                tutorial.setOnClickListener(dismissClick(onTutorialClick))
            }
        }
        view.findViewById<View>(R.id.feedback).setOnClickListener {
            val string = getString(R.string.feedback_email_subject)
            // SENDTO with a bare mailto URI limits handlers to email apps; recipient and subject
            // go in as extras.
            val intent = Intent("android.intent.action.SENDTO")
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@support.example"))
            intent.putExtra("android.intent.extra.SUBJECT", string)
            startActivitySafely(intent)
            dismiss()
        }

        val extraOption = view.findViewById<View>(R.id.extra_option)
        // The extra is a string resource id; a missing value or zero hides the row, any other id
        // sets its label and click handler.
        when (val extraOptionRes = arguments?.getInt("extra_option", DEFAULT_FLAG)) {
            null, 0 -> {
                extraOption.visibility = View.GONE
            }
            else -> {
                extraOption.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.extra_option_label).setText(extraOptionRes)

                extraOption.setOnClickListener(dismissClick(onExtraOptionClick))
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
