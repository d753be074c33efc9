/*
 * Shows the document-upload guide screen. It inflates a fixed layout, reports the screen's start
 * and stop to its Koin-supplied view model, and wires the header's back icon and scroll behaviour.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

class KycDocumentUploadGuideFragment : Fragment() {

    private val viewModel by viewModel<UploadGuideViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.frag_kyc_document_upload_guide, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onScreenStarted()
    }

    override fun onStop() {
        // The view model is told the screen stopped before the fragment's own stop work runs, the
        // reverse of onStart, where it is told after super.
        viewModel.onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        // The back icon delegates to the host activity's back handling.
        view.findViewById<View>(R.id.back_icon).run { setOnClickListener { requireActivity().onBackPressed() } }
        appBarLayout.run { scaleOnScroll(pageTitle, 0.83f, 1, 0) }
        appBarLayout.centerOnScroll(pageTitle)
    }
}
