/*
 * Shows a summary of an instrument order and lets the user confirm it. The confirmation view model
 * is built from the current values of the parent fragment's order view model, so it captures the
 * order type, price, quantity and limit at the moment it is first created. onViewCreated passes
 * each confirmation flow to collect, with a block that updates one view. Clicks go to buy, fee and
 * close actions. A success event switches the screen into a closed state whose navigation emits on
 * the shared order view model's resultEvents.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.flowOf

class InstrumentOrderConfirmationFragment : Fragment() {

    private val mainViewModel: AppCoordinator by activityViewModels()

    /**
     * Scoped to the parent fragment through ownerProducer, so this instance is shared with the
     * parent. requireParentFragment throws if the fragment has no parent.
     */
    private val orderViewModel: OrderViewModel by viewModel(ownerProducer = { requireParentFragment() })

/**
 * The parameters read each flow's .value only when the lazy view model is first created. Later
 * edits in the order flows do not reach this view model.
 */
val confirmViewModel: InstrumentOrderConfirmationViewModel by viewModel {
        parametersOf(
            orderViewModel.instrumentId,
            orderViewModel.orderTypeFlow.value,
            orderViewModel.priceFlow.value,
            orderViewModel.quantityFlow.value,
            orderViewModel.limitFlow.value)
    }

    private val errorLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_instrument_order_confirmation, container, false)
    }

    override fun onStart() {
        super.onStart()
        confirmViewModel.onStart()
    }

    override fun onStop() {
        // Mirrors onStart: the view model is told to stop before the fragment's own stop runs.
        confirmViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val amountPrefix = view.findViewById<TextView>(R.id.summary_text_amount_prefix)
        val summaryAmount = view.findViewById<TextView>(R.id.summary_text_amount)
        val instrumentIcon = view.findViewById<ImageView>(R.id.summary_instrument_icon)
        val instrumentName = view.findViewById<TextView>(R.id.summary_text_instrument)
        val limitPricePrefix = view.findViewById<View>(R.id.summary_text_limit_price_prefix)
        val limitPrice = view.findViewById<TextView>(R.id.summary_text_limit_price)
        val targetPrefix = view.findViewById<TextView>(R.id.summary_text_target_prefix)
        val estimateLabel = view.findViewById<TextView>(R.id.summary_estimate_label)
        val estimate = view.findViewById<TextView>(R.id.summary_estimate)
        val priceLabel = view.findViewById<TextView>(R.id.summary_price_label)
        val price = view.findViewById<TextView>(R.id.summary_price)
        val feesContainer = view.findViewById<View>(R.id.fees)
        val bestPrice = view.findViewById<TextView>(R.id.best_price)
        val confirm = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val successText = view.findViewById<View>(R.id.success_text)
        val successClose = view.findViewById<View>(R.id.success_close_button)
        val feesValue = view.findViewById<TextView>(R.id.summary_fees)
        val marketOpenText = view.findViewById<TextView>(R.id.summary_market_open)
        // The label, value and divider for market opening are looked up together so they can be
        // shown or hidden as one group.
        val marketOpenRows = listOf(
            R.id.summary_market_open_label,
            R.id.summary_market_open,
            R.id.summary_market_open_divider
        ).map { view.findViewById<View>(it) }

        toolbar.setNavigationClickListener { handleBackPress() }

        confirm.setOnClickListener { confirmViewModel.buy() }

        // Emits Unit into resultEvents without suspending, so the click handler stays synchronous.
        successClose.setOnClickListener { orderViewModel.resultEvents.tryEmit(Unit) }
        feesContainer.setOnClickListener { confirmViewModel.onFeesClicked() }

        // flowOf wraps a plain value into a single-emission flow. The text is read once when the
        // view is created and is not updated afterwards.
        collect(flowOf(confirmViewModel.estimateText)) { summaryAmount.text = it }
        collect(confirmViewModel.amountPrefixText) { amountPrefix.text = it }
        collect(confirmViewModel.instrumentIconName) {
                instrumentIcon.loadIcon(AccountDescriptor(null, it), confirmViewModel.imageLoader)
        }
        collect(confirmViewModel.instrumentName) { instrumentName.text = it }
        collect(flowOf(confirmViewModel.confirmationTitle)) { targetPrefix.text = it }
        collect(flowOf(confirmViewModel.limitPriceText)) {
            limitPrice.text = it
            // A null limit price hides both the value and its prefix. For a market order, for
            // example, neither row appears.
            limitPrice.isVisible = it != null
            limitPricePrefix.isVisible = it != null
        }
        collect(flowOf(confirmViewModel.placeholderText)) { estimateLabel.text = it }
        collect(confirmViewModel.estimateValue) { estimate.text = it }


        collect(flowOf(confirmViewModel.priceLabel)) { priceLabel.text = it }
        collect(confirmViewModel.priceValue) { price.text = it }

        collect(confirmViewModel.tradingFeeInfoEnabled) {
            feesContainer.isVisible = it
        }

        collect(confirmViewModel.feesTextValue) {feesValue.text = it}

        collect(confirmViewModel.marketOpenText) { value ->
            marketOpenText.text = value
            // A null value hides all three market-open views; any non-null value shows them.
            marketOpenRows.forEach { it.isVisible = value != null }
        }
        collect(confirmViewModel.marketStatusText) { bestPrice.text = it }

        collect(confirmViewModel.isLoading) { confirm.setLoading(it) }
        collect(confirmViewModel.confirmEnabled) { confirm.isEnabled = it }
        collect(confirmViewModel.errorMessages) { errorLauncher.show(it, false) }
        // On success the button starts its loading animation and gives a haptic tick. The success
        // text and close button are revealed. The toolbar's navigation is swapped from
        // handleBackPress to the same resultEvents emission that the close button uses.
        collect(confirmViewModel.successEventsLocal) {
            confirm.startLoadingAnimation()
            confirm.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            successText.isVisible = true
            successClose.isVisible = true
            toolbar.setNavigationIcon(R.drawable.ic_nav_close)
            toolbar.setNavigationClickListener { orderViewModel.resultEvents.tryEmit(Unit) }

        }
        // Sends the Funds action to the activity-scoped coordinator, not to the parent's order
        // view model.
        collect(confirmViewModel.orderConfirmedEvents) { mainViewModel.send(AppCoordinator.CoordinatorAction.Funds) }

        // launchWhenStarted waits until the view lifecycle reaches STARTED. reload runs once for
        // each created view, not on every restart.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            confirmViewModel.reload()
        }
    }
}
