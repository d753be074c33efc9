/*
 * A dialog that explains why the SSN is requested. It has a title, a message and a single
 * acknowledge button.
 */
package app.sdk

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.minolia.douughapp.R

/** The investor profile's SSN step: why the SSN is asked for. */
class TermsInfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.create_jar_portfolio_profile_ssn_why)
            .setMessage(R.string.create_jar_portfolio_profile_ssn_why_message)
            .setPositiveButton(R.string.got_it, null)
            .create()

    companion object {
        // A fixed tag, equal to the class's simple name, for showing and finding the dialog.
        const val TAG = "TermsInfoDialogFragment"
    }
}
