/*
 * Runs an instrument order pad screen: onViewCreated finds the views, sends keyboard, click and
 * focus input to orderPadViewModel, and collects its flows to update text, visibility, errors and
 * focus. Results leave the pad through tradeViewModel, which is shared with the parent fragment,
 * and through the activity-wide AppCoordinator. Submit values, order-type changes, resets and
 * navigation all travel through that shared model. The pad model is created with
 * tradeViewModel.instrumentId, so the parent-scoped model is always resolved first. The pad
 * model's start and stop calls follow the fragment's onStart and onStop.
 */
package app.sdk
import kotlinx.coroutines.flow.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.inputfield.CursorEnabledTextView
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InstrumentOrderPadFragment : Fragment() {
    /**
     * Activity-scoped coordinator shared with other fragments of the same activity; here it only
     * receives a Reset when dismissFlow emits.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Scoped to the parent fragment through ownerProducer, so this pad and its parent share one
     * order state; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val tradeViewModel: OrderViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Resolved lazily on first access, which reads tradeViewModel.instrumentId; the parent
     * fragment must therefore be attached by then.
     */
    private val orderPadViewModel: InstrumentOrderPadViewModel by viewModel { parametersOf(tradeViewModel.instrumentId) }
    private val sheetController = BottomSheetHost(this)

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.frag_instrument_orderpad,
        container,
        false
    )

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop: start runs after super.onStart and stop runs before
        // super.onStop, so the model is only active while the fragment is started.
        orderPadViewModel.start()
    }

    override fun onStop() {
        orderPadViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val orderTypeView = view.findViewById<TextView>(R.id.order_type)
        val instrumentIconView = view.findViewById<ImageView>(R.id.instrument_icon)
        val instrumentNameView = view.findViewById<TextView>(R.id.instrument_name)
        val priceView = view.findViewById<TextView>(R.id.price)
        val marketAmountPrefixView = view.findViewById<TextView>(R.id.market_amount_prefix)
        val marketAmountInput = view.findViewById<CursorEnabledTextView>(R.id.market_amount_input)
        val toggleInputType = view.findViewById<View>(R.id.toggle_input_type)
        val marketEstimateView = view.findViewById<TextView>(R.id.market_estimate)
        val limitPricePrefix = view.findViewById<View>(R.id.limit_price_prefix)
        val limitPriceInput = view.findViewById<CursorEnabledTextView>(R.id.limit_price_input)
        val limitQuantityPrefix = view.findViewById<View>(R.id.limit_quantity_prefix)
        val limitQuantityInput = view.findViewById<CursorEnabledTextView>(R.id.limit_quantity_input)
        val limitTotalPriceView = view.findViewById<TextView>(R.id.limit_total_price)
        val balanceLabelView = view.findViewById<TextView>(R.id.balance_label)
        val balanceView = view.findViewById<TextView>(R.id.balance)
        val balanceButton = view.findViewById<TextView>(R.id.balance_button)

        // The views are grouped so listVisibilityFlow and limitVisibilityFlow can show or hide a
        // whole section at once.
        val marketViews = listOf(
            marketAmountPrefixView, marketAmountInput, toggleInputType, marketEstimateView, )
        val limitViews = listOf(
            limitPricePrefix, limitPriceInput, limitQuantityPrefix, limitQuantityInput, limitTotalPriceView
        )
        // Setup ui controls
        toolbar.setNavigationClickListener { handleBackPress() }
        orderTypeView.setOnClickListener { orderPadViewModel.onOrderTypeClick() }
        toggleInputType.setOnClickListener { orderPadViewModel.onToggleInputTypeClick() }
        balanceButton.setOnClickListener { orderPadViewModel.onBalanceButtonClick() }
        keyboard.onDigitClick = { digit -> orderPadViewModel.onDigit(digit) }
        keyboard.onDecimalClick = { orderPadViewModel.onDecimal() }
        keyboard.onBackspaceClick = { orderPadViewModel.onBackspace() }
        keyboard.onBackspaceLongClick = { orderPadViewModel.onClear() }
        // The action key moves from the limit price to the quantity; otherwise the order is validated
        keyboard.onActionClick = {
            if (limitPriceInput.isFocused) {
                limitQuantityInput.requestFocus()
            } else {
                orderPadViewModel.validateAndSubmit()
            }
        }
        // One listener serves both limit inputs; the view id tells the view model which input
        // gained or lost focus.
        val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            orderPadViewModel.onInputFocusChanged(v.id, hasFocus)
        }
        // A click explicitly requests focus, which in turn fires focusChangeListener.
        limitPriceInput.setOnClickListener { limitPriceInput.requestFocus() }
        limitPriceInput.setOnFocusChangeListener(focusChangeListener)

        limitQuantityInput.setOnClickListener { limitQuantityInput.requestFocus() }
        limitQuantityInput.setOnFocusChangeListener(focusChangeListener)

        // A null emission clears the errors on all three inputs. A pair is looked up by its view
        // id (first) and gets its message (second), and only that input changes, so an error
        // already shown on another input stays until null arrives.
        collectWithLifecycle(orderPadViewModel.errorFlow) { error ->
            when (error) {
                null -> {
                    marketAmountInput.error = null
                    limitPriceInput.error = null
                    limitQuantityInput.error = null
                }
                else -> view.findViewById<CursorEnabledTextView>(error.first).error = error.second
            }
        }
        // The parent's order type is pushed into the pad model, which then drives the market and
        // limit visibility flows below.
        collectWithLifecycle(tradeViewModel.orderTypeFlow) { type ->
            orderPadViewModel.setOrderType(type)
        }
        collectWithLifecycle(orderPadViewModel.resultFlow) { value ->
            orderTypeView.text = value
        }
        collectWithLifecycle(orderPadViewModel.resultEvents) { value ->
            orderTypeView.visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        collectWithLifecycle(orderPadViewModel.buttonEnabledFlow) { status->
            keyboard.setActionButtonEnabled(status)
        }
        collectWithLifecycle(orderPadViewModel.listVisibilityFlow) { value ->
            marketViews.forEach {
                it.visibility = when (value) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
            // When the market section is shown, its input takes focus so keyboard digits go into
            // the amount.
            if (value) {
                marketAmountInput.requestFocus()
            }
        }
        collectWithLifecycle(orderPadViewModel.marketPrefixFlow) { value ->
            marketAmountPrefixView.text = value
        }
        collectWithLifecycle(orderPadViewModel.marketAmountFlow) { value ->
            marketAmountInput.setText(value)
        }
        collectWithLifecycle(orderPadViewModel.toggleFlow) { value ->
            toggleInputType.visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        collectWithLifecycle(orderPadViewModel.estimateFlow) { value ->
            marketEstimateView.text = value
        }
        collectWithLifecycle(orderPadViewModel.limitVisibilityFlow) { value ->
            limitViews.forEach {
                it.visibility = when (value) {
                    true -> View.VISIBLE
                     false -> View.GONE
                }
            }
            // When the limit section is shown, the price input takes focus, and this also reports
            // the focus change to the view model through focusChangeListener.
            if (value) {
                limitPriceInput.requestFocus()
            }
        }
        collectWithLifecycle(orderPadViewModel.limitPriceFlow) { value ->
            limitPriceInput.setText(value)
        }
        collectWithLifecycle(orderPadViewModel.limitQuantityFlow) { value ->
            limitQuantityInput.setText(value)
        }
        collectWithLifecycle(orderPadViewModel.limitTotalFlow) { value ->
            limitTotalPriceView.text = value
        }
        collectWithLifecycle(orderPadViewModel.decimalDelimiterFlow) { decimalDelimiter ->
            keyboard.setDecimalDelimiter(decimalDelimiter)
        }
        collectWithLifecycle(orderPadViewModel.iconFlow) { iconUrl ->
            instrumentIconView.loadImage(iconUrl, orderPadViewModel.iconPlaceholder)
        }
        collectWithLifecycle(orderPadViewModel.nameFlow) { value ->
            instrumentNameView.text = value
        }
        collectWithLifecycle(orderPadViewModel.priceFlow) { value ->
            priceView.text = value
        }
        collectWithLifecycle(orderPadViewModel.balanceLabelFlow) { value ->
            balanceLabelView.text = value
        }
        collectWithLifecycle(orderPadViewModel.balanceFlow) { value ->
            balanceView.text = value
        }
        collectWithLifecycle(orderPadViewModel.balanceButtonFlow) { value ->
            balanceButton.text = value
            // A null label sets empty text and hides the button; any non-null label shows it.
            balanceButton.visibility =
                when (value) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
        }
        collectWithLifecycle(orderPadViewModel.confirmationFlow) { model ->
            val sheet = ConfirmationBottomSheet.Factory.newInstance(model.title, model.message, model.confirm, model.cancel)
            sheet.onPositiveClick = {
                orderPadViewModel.confirmWarning()
                sheet.dismiss()
            }
            sheet.onNegativeClick = sheetController::dismissDialog
            sheetController.showDialog(sheet)
        }
        collectWithLifecycle(orderPadViewModel.sweeperFlow) {
            // The emitted value is ignored; each emission only posts Reset to the shared order
            // model.
            tradeViewModel.actions.post(OrderViewModel.OrderAction.Reset)
        }
        collectWithLifecycle(orderPadViewModel.navigationFlow) {
            tradeViewModel.navigateWithCurrencyAmount(it)
        }
        collectWithLifecycle(orderPadViewModel.quantityNavigationFlow) {
            tradeViewModel.navigateWithQuantity(it)
        }
        collectWithLifecycle(orderPadViewModel.submitFlow) {
            // The quantity comes from the pair's first value and the limit from its second, and
            // the price is cleared. All three states are written before Submit is posted, so the
            // shared model handles the submit with these values already set.
            tradeViewModel.quantityState.value = it.first
            tradeViewModel.limitState.value = it.second
            tradeViewModel.priceState.value = null
            tradeViewModel.actions.post(OrderViewModel.OrderAction.Submit)
        }
        collectWithLifecycle(orderPadViewModel.dismissFlow) {
            // Resets the app coordinator; the emitted value is not used.
            mainViewModel.actions.post(AppCoordinator.CoordinatorAction.Reset)
        }
        // Registered after every collector above, so initialize runs once the view lifecycle
        // reaches STARTED, with all collectors already in place.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            orderPadViewModel.initialize()
        }
    }
}
