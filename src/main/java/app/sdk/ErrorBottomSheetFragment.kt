/*
 * Shows an error in a bottom sheet, with its title and message read from the fragment's arguments.
 * The go-back button closes the sheet. The contact button opens an email app addressed by the view
 * model's region. The contact section shows only when the "show_contact_us" argument is true.
 */
package app.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErrorBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        val DEFAULT_FLAG = 0
    }

    /**
     * Koin supplies the view model lazily, and only the contact click reads it.
     */
    val viewModel: ErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View
        view = inflater.inflate(R.layout.frag_error_bottom_sheet, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView: TextView = view.findViewById(R.id.title)
        // With no arguments or no "title" key the value is null, so the text stays empty; the
        // message works the same way.
        titleView.setText(getArguments()?.getString("title"))
        val messageView: TextView = view.findViewById(R.id.message)
        messageView.setText(getArguments()?.getString("message"))
        val goBackButton: View = view.findViewById(R.id.go_back_button)
        goBackButton.setOnClickListener { dismiss() }
        val contactButton: View = view.findViewById(R.id.contact_us_button)
        contactButton.setOnClickListener {
            // Each region has its own support address; SENDTO with a bare mailto offers email apps only.
            val address = when (viewModel.region) {
                "AU" -> "help.au@app.example"
                "US" -> "support@partnerbank.example"
                else -> "help@app.example"
            }
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            // With no email app installed, startActivity throws, and the catch makes the tap do
            // nothing instead of crashing.
            try {
                startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        val wrapper: View = view.findViewById(R.id.contact_us_wrapper)
        // Comparing with true maps a missing bundle to false, so the section stays hidden unless
        // asked for.
        val showContact = getArguments()?.getBoolean("show_contact_us") == true
        wrapper.setVisibility(if (showContact) View.VISIBLE else View.GONE)
    }
}
