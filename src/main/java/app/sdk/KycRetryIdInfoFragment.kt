/*
 * Runs the ID-retry info screen as a child of KycRetryIdRootFragment, where the user picks a
 * license, passport or Medicare option and continues. The parent's view model serves as the
 * coordinator and hands its retry data to this screen's view model. Clicks go to the view model,
 * whose flows set the texts, show or hide buttons and trigger coordinator navigation. The view
 * model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for the KYC Retry ID Info screen
 */
class KycRetryIdInfoFragment : Fragment() {
    /**
     * Resolved on first use; the parent must be a KycRetryIdRootFragment or the cast throws
     * ClassCastException. NONE skips locking, so access it only from the main thread.
     */
    private val navigator: KycRetryIdCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        (requireParentFragment() as KycRetryIdRootFragment).viewModel
    }

    private val viewModel: KycRetryIdInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The navigator's retry data is passed as a parameter into this ViewModel
        getViewModel<KycRetryIdInfoViewModel> {
            // Reading navigator here means the first viewModel access also resolves the parent
            // coordinator; retryIdData is handed to Koin as the view model's constructor
            // parameter.
            parametersOf(navigator.retryIdData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_kyc_retry_id_info, container, false)
    }

    override fun onStart() {
        super.onStart()

        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring start being called after super.onStart.
        viewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each id must exist in frag_kyc_retry_id_info; a missing one yields null and fails at its
        // first use below.
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val description = view.findViewById<TextView>(R.id.description)
        val optionsHeader = view.findViewById<View>(R.id.selection_header)
        val licenseBtn = view.findViewById<View>(R.id.license_button)
        val passportBtn = view.findViewById<View>(R.id.passport_button)
        val medicareBtn = view.findViewById<View>(R.id.medicare_button)
        val nextBtn = view.findViewById<View>(R.id.next_button)

        // UI Interaction
        pageHeader.setOnClickListener { navigator.navigateBackward() }
        licenseBtn.setOnClickListener { viewModel.selectedLicense() }
        passportBtn.setOnClickListener { viewModel.selectedPassport() }
        medicareBtn.setOnClickListener { viewModel.selectedMedicare() }
        nextBtn.setOnClickListener { viewModel.clickedNext() }

        // Set title and description
        collectIn(viewModel.title) { pageHeader.setTitle(it) }
        collectIn(viewModel.description) { description.setText(it) }

        // Selection header and Medicare option share one visibility flag
        collectIn(viewModel.optionsFlow) {
            // One value drives both views: true shows them, false sets them to GONE.
            optionsHeader.isVisible = it
            medicareBtn.isVisible = it
        }
        collectIn(viewModel.licenseOrMedicare) { licenseBtn.isVisible = it }
        collectIn(viewModel.passportOrMedicare) { passportBtn.isVisible = it }

        // Next button visibility
        collectIn(viewModel.showMedicareFlow) { nextBtn.isVisible = it }

        // Navigation
        collectIn(viewModel.navigationFlow) { navigator.navigateWithDriversLicense(it) }
        // Each emitted value is passed unchanged to a fixed coordinator call, so which flow fires
        // decides the destination.
        collectIn(viewModel.actionEventsFlow) { navigator.navigateWithPassport(it) }
        collectIn(viewModel.errorEventsFlow) { navigator.navigateWithMedicare(it) }
    }
}
