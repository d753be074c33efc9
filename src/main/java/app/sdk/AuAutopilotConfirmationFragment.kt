/*
 * Shows a confirmation screen for an autopilot investment plan: it inflates the layout, routes
 * button and link taps to AutopilotConfirmationViewModel, and binds each of that view model's
 * flows to one view. Instrument selection state and its enabled flag are copied into the
 * confirmation view model, and the confirmation view model's error and toast events are sent back
 * to InstrumentSelectionViewModel. The view model is started in onStart and stopped in onStop, and
 * a refresh is requested once the view lifecycle reaches started.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.chart.piechat.PieChartView
import com.minolia.douughapp.widget.pageheader.PageToolbar

class AuAutopilotConfirmationFragment : BaseFragment() {
    private val coordinator by activityViewModels<AppCoordinator>()
    /**
     * Two-way link: this supplies the watchlist state and enabled flag, and receives error and
     * navigation events.
     */
    private val instrumentSelectionViewModel: InstrumentSelectionViewModel by scopedViewModel()
    private val viewModel by injectedViewModel<AutopilotConfirmationViewModel>()
    /**
     * Activity-scoped, so it is the same instance other fragments in this activity get; here it is
     * only passed to the phone verification request.
     */
    private val fundAccountViewModel by activityViewModels<FundAccountViewModel>()

    /**
     * Built when the fragment is constructed, so error dialogs can be shown from any collector
     * below.
     */
    private val dialogController = DialogController(BottomSheetHost(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_au_autopilot_confirmation, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of the order used in onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container: PageToolbar = view.findViewById(R.id.toolbar)
        val summary: TextView = view.findViewById(R.id.amount)
        val investmentDate: TextView = view.findViewById(R.id.label_investment_date)
        val investmentTime: TextView = view.findViewById(R.id.investment_date)
        val accountIcon: ImageView = view.findViewById(R.id.icon_account)
        val accountName: TextView = view.findViewById(R.id.account)
        val fundItem: View = view.findViewById(R.id.featuredetf_item)
        val fundHeader: View = view.findViewById(R.id.section_header_featuredetf)
        val accountHeader: View = view.findViewById(R.id.section_header_us_shares)
        val unallocatedHeader: View = view.findViewById(R.id.section_header_unallocated)
        val unallocatedItem: View = view.findViewById(R.id.unallocated_item)
        val accountList: RecyclerView = view.findViewById(R.id.recycler_view_us_shares)
        val chart: PieChartView = view.findViewById(R.id.breakdown_pie)
        val breakdownList: RecyclerView = view.findViewById(R.id.breakdown_list)
        val feesCard: View = view.findViewById(R.id.fees_card)
        val fees: View = view.findViewById(R.id.fees)

        val disclaimer: TextView = view.findViewById(R.id.disclaimer)
        val loadingButton: MorphingLoadingButton = view.findViewById(R.id.confirm)
        val cancelButton: View = view.findViewById(R.id.cancel)

        container.setNavigationClickListener { handleBackPress() }
        // Both buttons call the same handler, told apart only by PRIMARY or SECONDARY.
        loadingButton.setOnClickListener { viewModel.onButtonClicked(AutopilotLoadingState.PRIMARY) }
        cancelButton.setOnClickListener { viewModel.onButtonClicked(AutopilotLoadingState.SECONDARY) }
        fees.setOnClickListener { viewModel.onFeesClicked() }

        // Without a movement method, links in the disclaimer text would not respond to taps.
        disclaimer.movementMethod = LinkMovementMethod.getInstance()

        val accountAdapter = UsSharesAdapter(viewModel.imageLoader)
        accountList.adapter = accountAdapter

        val fundHolder = FeaturedEtfHolder(fundItem, viewModel.imageLoader)
        // Same holder type as the fund row, but it is filled through bindUnallocated instead of
        // bind.
        val unallocatedHolder = FeaturedEtfHolder(unallocatedItem, viewModel.imageLoader)

        val breakdownAdapter = BreakdownAdapter(null)
        breakdownList.adapter = breakdownAdapter

        // One-way copies: later changes in the confirmation view model do not flow back to the
        // selection view model.
        collect(instrumentSelectionViewModel.watchlistStateFlow) { viewModel.selectionState.value = it }
        collect(instrumentSelectionViewModel.enabledFlow) { viewModel.isFirstLoad = it }

        collect(viewModel.summaryText) { summary.text = it }
        collect(viewModel.startDate) { investmentTime.text = it }
        collect(viewModel.investmentLabel) { investmentDate.text = it }
        collect(viewModel.accountName) { accountName.text = it }
        // Prefers the URL over the resource id. For example, an icon with both set is loaded from
        // the URL, and a null icon clears the image so a previous one does not stay on screen.
        collect(viewModel.icon) {
            val url = it?.iconUrl
            when {
                url != null -> ImageLoading.load(accountIcon, url, viewModel.imageLoader)
                it?.iconRes != null -> accountIcon.setImageResource(it.iconRes!!)
                else -> accountIcon.setImageDrawable(null)
            }
        }

        // A null value hides the header and item together; a non-null value shows them and rebinds
        // the holder.
        collect(viewModel.accountItems) {
            fundHeader.isVisible = it != null
            fundItem.isVisible = it != null
            it?.let { fundHolder.bind(it) }
        }
        collect(viewModel.accountItem) {
            // An empty list hides the header, but the adapter still gets the empty list so old
            // rows are removed.
            accountHeader.isVisible = it.isNotEmpty()
            accountAdapter.setItems(it)
        }
        collect(viewModel.percentage) {
            unallocatedHeader.isVisible = it != null
            unallocatedItem.isVisible = it != null
            it?.let { unallocatedHolder.bindUnallocated(it) }
        }
        collect(viewModel.chartSegments) { chart.setSegments(it) }
        collect(viewModel.breakdownItems) { breakdownAdapter.setItems(it) }
        collect(viewModel.tradingFeeInfo) { feesCard.isVisible = it }
        collect(viewModel.disclaimer) { disclaimer.text = it }

        collect(viewModel.uiState) { loadingButton.setLoading(it) }

        collect(viewModel.errorFlow) { dialogController.launch(it, false) }
        // Phone verification is requested only for a non-null value, while the error event is
        // triggered for every emission, null included.
        collect(viewModel.errorMessageFlow) {
            if (it != null) PhoneVerificationRequester.request(it, fundAccountViewModel)
            instrumentSelectionViewModel.errorEvents.trigger()
        }
        // The emitted value is ignored; any toast event sends Cancel to the selection screen.
        collect(viewModel.toastEventsFlow) {
            instrumentSelectionViewModel.navigationEvents.send(InstrumentSelectionViewModel.Action.Cancel.INSTANCE)
        }

        // launchWhenStarted runs refresh only once the view is at least started, and it runs once
        // for each view created.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refresh()
        }
    }
}
