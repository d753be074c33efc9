/*
 * Shows the direct-deposit account and routing numbers, with actions to copy them, view the form,
 * see funding limits and finish. Clicks go to FundAccountDirectDepositViewModel, whose flows fill
 * the text fields, swap shimmer placeholders, toggle a loading dialog, show errors and open URLs.
 * Done and exit events are passed on to DirectDepositViewModel, and messages to the
 * activity-scoped FundAccountViewModel. The view model's start and stop calls follow the
 * fragment's own start and stop.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class FundAccountDirectDepositFragment : BaseFragment() {

    /**
     * The view model store comes from DirectDepositViewModelOwner rather than from this fragment,
     * so the instance can outlive this screen and be shared with other screens.
     */
    private val directDepositViewModel: DirectDepositViewModel by viewModel(ownerProducer = DirectDepositViewModelOwner(this))
    /**
     * Scoped to the host activity, so messages posted through it reach whatever else shares that
     * activity.
     */
    private val sharedViewModel: FundAccountViewModel by activityViewModels()
    private val viewModel: FundAccountDirectDepositViewModel by viewModel()

    /**
     * The dialog launcher handles general errorEvents, and the snackbar launcher handles
     * account-number load failures that need a retry.
     */
    private val errorPresenter = ErrorDialogLauncher(this@FundAccountDirectDepositFragment)
    private val bottomSheetPresenter = ErrorSnackBarLauncher(this@FundAccountDirectDepositFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_fund_account_direct_deposit_details, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The view model starts after super and stops before super in onStop, so its active span
        // stays inside the fragment's started span.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Waits until the view lifecycle is STARTED and suspends while it is stopped. The call
        // runs once for each created view and is cancelled along with that view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.initializeForResumeDeposit()
        }

        val backBtn = view.findViewById<ImageView>(R.id.navigation_icon)

        backBtn.setOnClickListener {
            viewModel.onBackClicked()
        }

        val buttonViewForm = view.findViewById<View>(R.id.button_view_form)

        val buttonDone = view.findViewById<GhostButton>(R.id.button_done)

        val checkingAccountSection = view.findViewById<View>(R.id.checking_account_section)

        val accountNumber = view.findViewById<TextView>(R.id.account_number)

        val routingNumber = view.findViewById<TextView>(R.id.routing_number)

        val shimmerAccountNumber = view.findViewById<ShimmerView>(R.id.shimmer_account_number)

        val shimmerRoutingNumber = view.findViewById<ShimmerView>(R.id.shimmer_routing_number)

        val copyAccountNumber = view.findViewById<View>(R.id.copy_account_number)

        val copyRoutingNumber = view.findViewById<View>(R.id.copy_routing_number)

        val seeExternalFundingLimits = view.findViewById<View>(R.id.see_external_funding_limits)

        val description = view.findViewById<TextView>(R.id.description)

        val toolbar = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val title = view.findViewById<TextView>(R.id.page_title)
        val subTitle = view.findViewById<TextView>(R.id.page_sub_title)

        // Header animation setup is skipped when the layout has no app_bar_layout. Title and
        // subtitle share a 15sp offset but translate by 30sp and 35sp, and their 0.5 collapse
        // thresholds differ only in gravity.
        toolbar?.let {
            toolbar.setupFadeOutAnimation(title)
            toolbar.setupFadeOutAnimation(subTitle)

            toolbar.setupOffsetAnimation(title, 15.spToPx(toolbar))
            toolbar.setupTranslateAnimation(
                title,
                30.spToPx(toolbar)
            )

            toolbar.setupOffsetAnimation(subTitle, 15.spToPx(toolbar))
            toolbar.setupTranslateAnimation(
                subTitle,
                35.spToPx(toolbar)
            )

            toolbar.setCollapseThreshold(title, 0.5f, 1, Gravity.BOTTOM)
            toolbar.setCollapseThreshold(subTitle, 0.5f, 1, Gravity.TOP)
        }

        // Clips each view's drawing to its outline, such as a rounded background shape.
        checkingAccountSection.clipToOutline = true
        buttonViewForm.clipToOutline = true

        buttonDone.setOnClickListener {
            // This only starts the check; any move onward comes through the event flows collected
            // below.
            viewModel.checkIsDirectDepositFunded()
        }

        buttonViewForm.setOnClickListener { viewModel.viewForm() }

        copyAccountNumber.setOnClickListener { viewModel.copyAccountNumber() }
        copyRoutingNumber.setOnClickListener { viewModel.copyRoutingNumber() }

        seeExternalFundingLimits.setOnClickListener { viewModel.seeExternalFundingLimits() }

        // Every collector captures views from this call, so each new view gets its own set of
        // collectors.
        viewModel.accountNumberFlow.collectWithLifecycle(this) { accountNumberValue ->
            accountNumber.text = accountNumberValue
        }

        viewModel.detailsDescription.collectWithLifecycle(this) { detailsDescriptionValue ->
            description.text = detailsDescriptionValue
        }

        viewModel.routingNumberFlow.collectWithLifecycle(this) { routingNumberValue ->
            routingNumber.text = routingNumberValue
        }

        // Finishing and closing are passed on to DirectDepositViewModel instead of being handled
        // by this fragment.
        viewModel.detailsDoneEvents.collectWithLifecycle(this) {
            directDepositViewModel.actions.post(DirectDepositViewModel.Action.DetailsDone)
        }

        viewModel.messageEvents.collectWithLifecycle(this) {
            postMessage(it, sharedViewModel)
        }

        viewModel.exitEvents.collectWithLifecycle(this) {
            directDepositViewModel.close()
        }

        // One dialog per created view, shown or dismissed as loadingState changes.
        val loadingDialog = LoadingDialog.create(this)

        viewModel.loadingState.collectWithLifecycle(this) { isLoading ->
            if (isLoading) loadingDialog.show()
            else {
                loadingDialog.dismiss()
            }
        }

        viewModel.errorEvents.collectWithLifecycle(this) { errorMessage ->
            errorPresenter.show(errorMessage, false)
        }

        // Each number and its shimmer are opposites: while loading only the shimmers are visible,
        // otherwise only the text.
        viewModel.accountNumbersLoading.collectWithLifecycle(this) { isLoading ->
            accountNumber.isVisible = !isLoading
            routingNumber.isVisible = !isLoading

            shimmerAccountNumber.isVisible = isLoading
            shimmerRoutingNumber.isVisible = isLoading
        }

        viewModel.accountNumbersErrorEvents.collectWithLifecycle(this) { errorMessage: ErrorMessage ->
            bottomSheetPresenter.show(errorMessage, viewModel::onRetryClicked)
        }

        viewModel.openUrlEvents.collectWithLifecycle(this) { url ->
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The browser application id extra carries this app's package name, so browsers that
            // honour it can tie the opened page to this app.
            intent.putExtra("com.android.browser.application_id", context.packageName)
            startActivitySafely(intent)
        }
    }
}
