/*
 * Shows the account and routing numbers for a salary deposit and lets the user copy them, open
 * links or move on. Every click goes to detailsViewModel. Its flows drive the text, the shimmer
 * placeholders, the dialogs and the navigation. Navigation and closing go through the parent-level
 * fundAccountViewModel, and copying uses the activity-scoped hostViewModel. Periodic updates run
 * only between onStart and onStop.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SalarySweeperDetailsFragment : BaseFragment() {
    private val fundAccountViewModel: DirectDepositViewModel by parentViewModelOnCreate()
    private val hostViewModel: HostActivityViewModel by activityViewModels()
    private val detailsViewModel: SalarySweeperDetailsViewModel by viewModel {
        // requireArguments throws if the fragment was created without an arguments bundle, and
        // getBoolean returns false when the key is missing, which hides the add-more-funds button.
        parametersOf(requireArguments().getBoolean("show_add_more_funds"))
    }
    private val errorHandler = ErrorHandler(this)
    private val retryErrorHandler = RetryErrorHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_fund_account_salary_sweeper_details, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopUpdates in onStop, so updates run only while the fragment is at least
        // started.
        detailsViewModel.startUpdates()
    }

    override fun onStop() {
        // Stops updates before super.onStop, while the fragment still counts as started.
        detailsViewModel.stopUpdates()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is launched once per view creation and waits until the view lifecycle reaches
        // STARTED. Returning from the back stack creates a new view, so the details load again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            detailsViewModel.loadAccountDetails()
        }
        view.findViewById<PageHeaderView>(R.id.page_header).setOnBackClickListener { goBack() }
        val viewFormButton = view.findViewById<View>(R.id.button_view_form)
        val addMoreFundsButton = view.findViewById<PrimaryButton>(R.id.button_add_more_funds)
        val doneButton = view.findViewById<GhostButton>(R.id.button_done)
        val checkingAccountSection = view.findViewById<View>(R.id.checking_account_section)
        val accountNumber = view.findViewById<TextView>(R.id.account_number)
        val routingNumber = view.findViewById<TextView>(R.id.routing_number)
        val shimmerAccountNumber = view.findViewById<ShimmerView>(R.id.shimmer_account_number)
        val shimmerRoutingNumber = view.findViewById<ShimmerView>(R.id.shimmer_routing_number)
        val copyAccountNumber = view.findViewById<View>(R.id.copy_account_number)
        val copyRoutingNumber = view.findViewById<View>(R.id.copy_routing_number)
        val seeExternalFundingLimits = view.findViewById<View>(R.id.see_external_funding_limits)
        // Clips the section's content to its outline so that children don't draw past the
        // background shape.
        checkingAccountSection.clipToOutline = true
        viewFormButton.clipToOutline = true
        addMoreFundsButton.setOnClickListener { detailsViewModel.onAddMoreFundsClicked() }
        doneButton.setOnClickListener { detailsViewModel.onDoneClicked() }
        viewFormButton.setOnClickListener { detailsViewModel.onViewFormClicked() }
        copyAccountNumber.setOnClickListener { detailsViewModel.onCopyAccountNumberClicked() }
        copyRoutingNumber.setOnClickListener { detailsViewModel.onCopyRoutingNumberClicked() }
        seeExternalFundingLimits.setOnClickListener { detailsViewModel.onSeeExternalFundingLimitsClicked() }
        collectWhenStarted(detailsViewModel.accountNumber) { number ->
            accountNumber.text = number
        }
        collectWhenStarted(detailsViewModel.routingNumber) { number ->
            routingNumber.text = number
        }
        collectWhenStarted(detailsViewModel.navigateToAddFunds) {
            // This fragment doesn't navigate itself. It posts the MethodList destination to the
            // parent view model, which handles the navigation.
            fundAccountViewModel.navigationEvents.post(DirectDepositViewModel.Destination.MethodList)
        }
        collectWhenStarted(detailsViewModel.copyText) { text ->
            copyToClipboard(text, hostViewModel)
        }
        collectWhenStarted(detailsViewModel.closeFlow) {
            fundAccountViewModel.close()
        }
        // A single dialog per view, which isLoading shows or dismisses instead of creating new
        // ones.
        val loadingDialog = LoadingDialog.create(this)
        collectWhenStarted(detailsViewModel.isLoading) { loading ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        collectWhenStarted(detailsViewModel.errors) { error ->
            errorHandler.handle(error, false)
        }
        // Shimmer placeholders stand in for the numbers while they load
        collectWhenStarted(detailsViewModel.isLoadingAccountDetails) { loading ->
            accountNumber.isVisible = !loading
            // Exactly one of each pair is visible at a time. A number and its shimmer swap as the
            // loading flag flips.
            routingNumber.isVisible = !loading
            shimmerAccountNumber.isVisible = loading
            shimmerRoutingNumber.isVisible = loading
        }
        collectWhenStarted(detailsViewModel.accountDetailsErrors) { error ->
            retryErrorHandler.show(error, detailsViewModel::onRetryClicked)
        }
        collectWhenStarted(detailsViewModel.showAddMoreFunds) { show ->
            addMoreFundsButton.isVisible = show
        }
        collectWhenStarted(detailsViewModel.openUrl) { url ->
            val context = requireContext()
            // The URL is parsed as given and opened with the standard view action.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            // Browser application id extra set to this package, so browsers that honour it can
            // reuse one tab for links from this app.
            intent.putExtra("com.android.browser.application_id", context.packageName)
            launchIntent(intent)
        }
    }
}
