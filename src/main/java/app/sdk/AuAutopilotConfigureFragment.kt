/*
 * Shows and edits a plan with an amount, frequency, next date, source account, one featured ETF
 * and per-asset percentage allocations. It inflates a layout, wires its buttons to
 * AutopilotConfigureViewModel and renders that model's text, visibility and list flows into views.
 * Data moves one way, from configViewModel's watchlist state into the autopilot model's input
 * fields, and from there to the screen. Events from the autopilot model become
 * InstrumentSelectionViewModel.Action posts on configViewModel.navigationEvents, so
 * configViewModel decides where to go next. Instruments are refreshed in onStart, reset in onStop
 * and loaded once the view lifecycle reaches CREATED.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuAutopilotConfigureFragment : BaseFragment() {
    /**
     * Supplies the watchlist state, the loading flag and the navigation event channel that this
     * screen reads from and posts to.
     */
    private val configViewModel: InstrumentSelectionViewModel by polarisViewModel()
    /**
     * Screen-local model that holds the input fields the watchlist collector fills in and exposes
     * the derived text, list and event flows.
     */
    private val autopilotViewModel: AutopilotConfigureViewModel by viewModel()

    /**
     * Shows the AboutUnallocatedFragment dialog when navigateEventsFlow emits.
     */
    private val events = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_au_autopilot_configure, container, false)

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the instrument data is
        // fetched again each time.
        autopilotViewModel.refreshInstruments()
    }

    override fun onStop() {
        // Resets before super.onStop, while the fragment is still in its started state.
        autopilotViewModel.resetInstruments()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val content = view.findViewById<View>(R.id.content)
        val amountFrequencyValue = view.findViewById<TextView>(R.id.value_amount)
        val amountFrequencyEdit = view.findViewById<View>(R.id.edit_amount)
        val nextTransactionValue = view.findViewById<TextView>(R.id.value_next)
        val nextTransactionEdit = view.findViewById<View>(R.id.edit_next)
        val accountValue = view.findViewById<TextView>(R.id.value_account)
        val accountEdit = view.findViewById<View>(R.id.edit_account)
        val featuredEtfEmpty = view.findViewById<View>(R.id.featuredetf_empty)
        val featuredEtfSelect = view.findViewById<View>(R.id.featuredetf_select)
        val featuredEtfItem = view.findViewById<View>(R.id.featuredetf_item)
        val shareAllocationTotalAmount = view.findViewById<TextView>(R.id.total_amount_us_shares)
        val shareAllocation = view.findViewById<RecyclerView>(R.id.recycler_view)
        val add = view.findViewById<View>(R.id.add)
        val unallocatedAmountValue = view.findViewById<TextView>(R.id.unallocated)
        val unallocatedAmountInfo = view.findViewById<View>(R.id.info_unallocated)
        val callToAction = view.findViewById<PrimaryButton>(R.id.next)

        toolbar.setNavigationClickListener {
            handleBackPress()
        }

        callToAction.setOnClickListener {
            autopilotViewModel.confirm()
        }

        amountFrequencyEdit.setOnClickListener {
            autopilotViewModel.editAmountFrequency()
        }

        nextTransactionEdit.setOnClickListener {
            autopilotViewModel.editNextTransaction()
        }

        accountEdit.setOnClickListener {
            autopilotViewModel.editAccount()
        }

        add.setOnClickListener {
            autopilotViewModel.add()
        }

        unallocatedAmountInfo.setOnClickListener {
            autopilotViewModel.aboutUnallocated()
        }

        // The list rows and the featured ETF item share one slider callback, so a change in either
        // reaches onSliderValueChanged.
        val shareAllocationAdapter = AllocationListAdapter(
            autopilotViewModel.imageLoader,
            autopilotViewModel::onSliderValueChanged
        )
        shareAllocation.adapter = shareAllocationAdapter

        val etfItemViewHolder = EtfItemViewHolder(
            featuredEtfItem,
            autopilotViewModel.imageLoader,
            autopilotViewModel::onSliderValueChanged
        )

        // Copies every watchlist emission into the autopilot inputs. The account falls back to
        // sourceContact when sourceAccount is null.
        collectOnLifecycle(configViewModel.watchlistStateFlow) { state ->
            autopilotViewModel.amountInput.value = state.amount
            autopilotViewModel.frequencyInput.value = state.frequency
            autopilotViewModel.nextDateInput.value = state.expectedDate
            autopilotViewModel.selectedPeriod.value = state.eligiblePercentBuyOrders().map { it.asset.id }
            autopilotViewModel.selectedInstrument.value = state.firstEligibleBuyOrder()?.asset
            autopilotViewModel.accountInput.value = state.sourceAccount ?: state.sourceContact
            // Allocation amounts are seeded only while the map is empty, so later watchlist
            // emissions do not overwrite percentages already held in the model.
            if (autopilotViewModel.allocationAmounts.value.isEmpty()) {
                autopilotViewModel.allocationAmounts.value = state.toAssetPercentMap()
            }
            // Sets isSubmitting to the result of state.isComplete(), and the button's enabled
            // state is read from isSubmittingFlow.
            autopilotViewModel.isSubmitting.value = state.isComplete()
        }

        collectOnLifecycle(configViewModel.loading) { loading ->
            content.isVisible = !loading
        }

        collectOnLifecycle(autopilotViewModel.amountFrequencyText) { text ->
            amountFrequencyValue.text = text
        }

        collectOnLifecycle(autopilotViewModel.nextDateText) { text ->
            nextTransactionValue.text = text
        }

        collectOnLifecycle(autopilotViewModel.accountText) { text ->
            accountValue.text = text
        }

        collectOnLifecycle(autopilotViewModel.isFeaturedEtfEmpty) { empty ->
            featuredEtfItem.isVisible = !empty
            featuredEtfEmpty.isVisible = empty
        }

        collectOnLifecycle(autopilotViewModel.featuredEtfItem) { viewState ->
            viewState?.let(etfItemViewHolder::bind)
        }

        collectOnLifecycle(autopilotViewModel.shareAllocationTotalAmount) { text ->
            shareAllocationTotalAmount.text = text
        }

        collectOnLifecycle(autopilotViewModel.allocationItems) { list ->
            shareAllocationAdapter.items.clear()
            shareAllocationAdapter.items.addAll(list)
            shareAllocationAdapter.notifyDataSetChanged()
        }

        collectOnLifecycle(autopilotViewModel.unallocatedAmountText) { text ->
            unallocatedAmountValue.text = text
        }

        collectOnLifecycle(autopilotViewModel.isSubmittingFlow) { enabled ->
            callToAction.isEnabled = enabled
        }

        collectOnLifecycle(autopilotViewModel.navigateEventsFlow) {
            // Each emission creates a new dialog fragment.
            AboutUnallocatedFragment().run(events::showDialog)
        }

        collectOnLifecycle(autopilotViewModel.confirmEventsFlow) {
            // Reads frequency and amount from the watchlist state as it stands when the event
            // arrives, not as it was when the screen was set up.
            configViewModel.navigationEvents.post(
                InstrumentSelectionViewModel.Action.EditFrequency(
                    configViewModel.watchlistStateFlow.value.frequency,
                    configViewModel.watchlistStateFlow.value.amount
                )
            )
        }

        collectOnLifecycle(autopilotViewModel.errorEventsFlow) {
            // Carries the current expected date and configViewModel's enabledFlow value.
            configViewModel.navigationEvents.post(
                InstrumentSelectionViewModel.Action.EditNextInvestment(
                    configViewModel.watchlistStateFlow.value.expectedDate,
                    configViewModel.enabledFlow.value
                )
            )
        }

        collectOnLifecycle(autopilotViewModel.successEventsFlow) {
            val value = configViewModel.watchlistStateFlow.value
            val account = value.sourceAccount
            configViewModel.navigationEvents.post(
                InstrumentSelectionViewModel.Action.EditConnectedAccount(
                    if (account != null) account.id.value else value.sourceContact?.detailsId
                )
            )
        }

        collectOnLifecycle(autopilotViewModel.cancelEventsFlow) {
            configViewModel.navigationEvents.post(InstrumentSelectionViewModel.Action.Reset.INSTANCE)
        }

        collectOnLifecycle(autopilotViewModel.resetEventsFlow) { action ->
            configViewModel.navigationEvents.post(
                InstrumentSelectionViewModel.Action.Add(action.ticker, action.period)
            )
        }

        collectOnLifecycle(autopilotViewModel.refreshEventsFlow) { assets ->
            val watchlistStateFlow = configViewModel.watchlistState
            val state = watchlistStateFlow.value
            val eligibleBuyOrder = state.firstEligibleBuyOrder()
            // The featured order keeps its percentage even when it is zero
            val featuredOrderPercent = eligibleBuyOrder?.let { order ->
                assets[order.asset.id]
            }
            // The featured order is kept only when the map has an entry for its asset id.
            val featuredOrder = eligibleBuyOrder
                ?.takeIf { order -> featuredOrderPercent != null }
                ?.let { order -> featuredOrderPercent?.let { pctValue -> AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference.withPctValue(order, pctValue) } }
            // Other eligible orders are dropped when their asset has no entry or its percent is 0.
            // For example, with assets {A: 0, B: 25} and A as the featured order, B is kept at 25,
            // A is skipped here, and the featured order A is added with 0.
            val nextOrders = state.eligiblePercentBuyOrders().mapNotNull { order ->
                assets[order.asset.id]?.takeIf { pct -> pct != 0f }
                    ?.let { pct -> AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference.withPctValue(order, pct) }
            }
            // The new order list puts the remaining orders first and the featured order last.
            watchlistStateFlow.value = AuAutoInvestPreferences.copy(
                state, false, null, null, null, null, null, ArrayList(nextOrders + listOfNotNull(featuredOrder)), 63
            )
            // Posted after the state write, so whatever handles PercentagesUpdated already sees
            // the new orders.
            configViewModel.navigationEvents.post(InstrumentSelectionViewModel.Action.PercentagesUpdated.INSTANCE)
        }

        // Starts when the view lifecycle reaches CREATED and is cancelled when that lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            autopilotViewModel.loadInstruments()
        }
    }
}
