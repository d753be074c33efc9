/*
 * Shows an amount-entry pad for one quote request and binds it to an `OrderPadViewModel` built
 * from the fragment arguments. The view model's state flows are collected onto the views, and
 * keypad, suggestion, switcher and sell-all clicks are forwarded back to it, so the displayed
 * amount only changes when `amountDisplay` emits. The view model is started in `onStart` and
 * stopped in `onStop`, and `collectContract` runs only while the view is started. A confirmed
 * entry is passed as a `Confirm` action to the parent fragment's `CryptoSetupViewModel`.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderPadFragment : BaseFragment() {

    companion object {
        /** The pad for the request: its side by position, the coin's and the fiat's codes, as [argsProvider] reads them. */
        fun newInstance(orderPadRequest: OrderPadRequest) = OrderPadFragment().apply {
            // The keys written here must match the ones `argsProvider` reads. The direction is
            // stored as its ordinal and matched back by ordinal, so the `QuoteDirection` entry
            // order must stay the same between writing and reading.
            arguments = Bundle().apply {
                putInt("flow_type", orderPadRequest.flowType.ordinal)
                putString("crypto_asset_code", orderPadRequest.cryptoAssetCode.code)
                putString("fiat_asset_code", orderPadRequest.fiatAssetCode.code)
            }
        }
    }

    /**
     * Rebuilds the request from the arguments on every call. With null arguments, an unknown asset
     * code or no entry for the ordinal, `checkNotNull` throws `IllegalStateException`. If
     * arguments exist but lack `flow_type`, `getInt` returns 0, so the request silently gets the
     * first `QuoteDirection` entry.
     */
    private val argsProvider: () -> OrderPadRequest = {
        OrderPadRequest(
            checkNotNull(QuoteDirection.entries.find { it.ordinal == arguments?.getInt("flow_type") }),
            checkNotNull(arguments?.getString("crypto_asset_code")?.let { AssetCode.fromCode(it) }),
            checkNotNull(arguments?.getString("fiat_asset_code")?.let { AssetCode.fromCode(it) })
        )
    }
    /**
     * Resolved on first access, in onViewCreated or onStart; the confirmation goes to the setup
     * flow's view model, held by the parent flow.
     */
    private val viewModel: OrderPadViewModel by viewModel { parametersOf(argsProvider()) }
    /**
     * Scoped to the parent fragment, so this fragment must be nested; otherwise
     * `requireParentFragment` throws on first access. Sibling fragments under the same parent
     * share this instance.
     */
    private val confirmViewModel: CryptoSetupViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // `attachToRoot` is false because the fragment manager adds the returned view to the
       // container itself.
       return inflater.inflate(R.layout.frag_orderpad, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }
    /**
     * `stop()` runs before `super.onStop()`, mirroring `start()` after `super.onStart()`.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val orderTypeText = view.findViewById<TextView>(R.id.order_type_text)
        val amountInput = view.findViewById<TextView>(R.id.amount_input)
        val errorIndicator = view.findViewById<TextInputFieldErrorIndicator>(R.id.error_indicator)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)
        val suggestion1 = view.findViewById<TextView>(R.id.suggestion_1)
        val suggestion2 = view.findViewById<TextView>(R.id.suggestion_2)
        val suggestion3 = view.findViewById<TextView>(R.id.suggestion_3)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val assetIcon = view.findViewById<ImageView>(R.id.asset_icon)
        val assetName = view.findViewById<TextView>(R.id.asset_name)
        val availableBalanceTitle = view.findViewById<TextView>(R.id.available_balance_title)
        val availableBalanceValue = view.findViewById<TextView>(R.id.available_balance_value)
        val sellAllButton = view.findViewById<TextView>(R.id.sell_all_button)
        val switcher = view.findViewById<TextView>(R.id.switcher)
        val shimmerSellAllButton = view.findViewById<ShimmerView>(R.id.shimmer_sell_all_button)
        val spendingCardIcon = view.findViewById<ImageView>(R.id.icon)
        val shimmerPrimary = view.findViewById<ShimmerView>(R.id.shimmer_primary)
        val shimmerAssetInfo = view.findViewById<ShimmerView>(R.id.shimmer_asset_info)
        val shimmerSecondary = view.findViewById<ShimmerView>(R.id.shimmer_secondary)
        val primary = view.findViewById<TextView>(R.id.primary)
        val secondary = view.findViewById<TextView>(R.id.secondary)
        val direction = view.findViewById<TextView>(R.id.direction)
        val spendingCardContainer = view.findViewById<View>(R.id.spending_card_container)
        val destinationAmount = view.findViewById<TextView>(R.id.destination_amount)
        val shimmerSuggestions = arrayOf(
            view.findViewById<ShimmerView>(R.id.shimmer_suggestion_1),
            view.findViewById<ShimmerView>(R.id.shimmer_suggestion_2),
            view.findViewById<ShimmerView>(R.id.shimmer_suggestion_3),
            shimmerAssetInfo
        )
        val suggestions = arrayOf(
            suggestion1,
            suggestion2,
            suggestion3
        )
        // Tied to the view lifecycle, so the collection is cancelled when the view is destroyed
        // and is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.collectContract()
        }
        // Going through the activity's dispatcher lets registered back callbacks run. If the host
        // is not an `AppCompatActivity`, nothing happens.
        navigationIcon.setOnClickListener {
            (activity as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        // All three chips share one listener that switches on the view id. It reads the matching
        // suggestion flow's current value at click time, so the tag set in the collectors below is
        // not what gets sent.
        arrayOf(suggestion1, suggestion2, suggestion3).forEach {
            val radius = resolveDimension(R.dimen.section_radius)
            it.clipToOutline = true
            it.outlineProvider = RoundedOutlineProvider(true, radius.toFloat())
            it.setOnClickListener { _ ->
                when (it.id) {
                    R.id.suggestion_1 -> viewModel.onSuggestionClicked(viewModel.suggestionOne.value)
                    R.id.suggestion_2 -> viewModel.onSuggestionClicked(viewModel.suggestionTwo.value)
                    R.id.suggestion_3 -> viewModel.onSuggestionClicked(viewModel.suggestionThree.value)
                }
            }
        }
        // Clipping only takes effect if the container has an outline, for example one supplied by
        // its background.
        spendingCardContainer.clipToOutline = true
        collectFlow(viewModel.amountDisplay) { amount ->
            amountInput.text = amount
        }
        // The emitted value is destructured by position: the first component is the name and the
        // second is the icon URL.
        collectFlow(viewModel.assetInfoFlow) { (name, url) ->
            assetIcon.load(url, viewModel.imageLoader)
            assetName.text = name
        }
        collectFlow(viewModel.suggestionOne) { suggestion ->
            suggestion1.text = suggestion.label
            suggestion1.tag = suggestion
        }
        collectFlow(viewModel.suggestionTwo) { suggestion ->
            suggestion2.text = suggestion.label
            suggestion2.tag = suggestion
        }
        collectFlow(viewModel.suggestionThree) { suggestion ->
            suggestion3.text = suggestion.label
            suggestion3.tag = suggestion
        }
        collectFlow(viewModel.decimalDelimiter) { delimiter ->
            keyboard.setDecimalDelimiter(delimiter)
        }
        collectFlow(viewModel.actionEnabled) { enabled ->
            keyboard.setActionButtonEnabled(enabled)
        }
        // `isInvisible` keeps the view's layout space, so the pad does not shift when a value
        // appears. Both null and "" hide the view.
        collectFlow(viewModel.destinationAmount) { amount ->
            destinationAmount.isInvisible = amount.isNullOrEmpty()
            destinationAmount.text = amount
        }
        collectFlow(viewModel.switcherAssetCode) { assetCode ->
            switcher.text = assetCode.code
        }
        // The suggestion chips' visibility is also set by the `suggestionShimmer` collector, so
        // whichever flow emitted last decides it.
        collectFlow(viewModel.suggestionVisibility) { visible ->
            suggestion1.isVisible = visible
            suggestion2.isVisible = visible
            suggestion3.isVisible = visible
        }
        amountInput.let {
            AmountInputHelper.attach(it)
        }
        // Keypad callbacks pass raw input only; the formatted amount comes back through
        // `amountDisplay`.
        keyboard.onDigitClick = { digit ->
            viewModel.handleKeypadDigit(digit)
        }
        keyboard.onBackspaceClick = {
            viewModel.handleBackspaceClick()
        }
        keyboard.onBackspaceLongClick = {
            viewModel.handleBackspaceLongPress()
        }
        keyboard.onActionClick = {
            viewModel.handleActionClick()
        }
        keyboard.onDecimalClick = {
            viewModel.onDecimalClicked()
        }
        switcher.setOnClickListener {
            viewModel.toggleSwitcher()
        }
        sellAllButton.setOnClickListener {
            viewModel.onSellAllClicked()
        }
        destinationAmount.setOnClickListener {
            viewModel.onToggleDestinationAmount()
        }
        // A null value hides the title, subtitle, direction and icon together. A non-null value
        // shows them and fills in its fields.
        collectFlow(viewModel.primaryText) { placeholder ->
            primary.isVisible = placeholder != null
            secondary.isVisible = placeholder != null
            direction.isVisible = placeholder != null
            spendingCardIcon.isVisible = placeholder != null
            if (placeholder != null) {
                primary.text = placeholder.title
                secondary.text = placeholder.subtitle
                direction.text = placeholder.direction
                spendingCardIcon.loadIcon(placeholder.icon, viewModel.imageLoader)
            }

        }
        // Both inline-error flows drive the same indicator and message views. They differ only in
        // which text view is recoloured (`secondary` here, the balance value below) and in its
        // base text colour.
        collectFlow(viewModel.inlineErrorPrimary) { message ->
            view.doInlineUiTransition(
                errorIndicator,
                amountInput,
                secondary,
                errorMessage,
                message,
                colorPrimary = R.color.primary_purple,
                colorHighlight = R.color.primary_red,
                primaryTextColor = R.color.textColor3
            )
        }
        collectFlow(viewModel.inlineErrorSecondary) { message ->
            view.doInlineUiTransition(
                errorIndicator,
                amountInput,
                availableBalanceValue,
                errorMessage,
                message,
                colorPrimary = R.color.primary_purple,
                colorHighlight = R.color.primary_red,
                primaryTextColor = R.color.textColor1
            )
        }
        // Each event builds a new warning sheet. Its dismiss callback closes the sheet first and
        // then tells the view model the threshold warning was dismissed.
        collectFlow(viewModel.navigationEvents) { navigation ->
            val sheet = WarningBottomSheet.Factory.newInstance(navigation)
            sheet.dismissCallback = { sheet.dismiss(); viewModel.onDismissSellThresholdWarning() }
            navigator.showDialog(sheet)
        }
        // The emitted value is ignored; each emission opens another quote-price sheet.
        collectFlow(viewModel.quotePrice) {
            navigator.showDialog(QuotePriceBottomSheet())
        }
        collectFlow(viewModel.backPress) {
            handleBackPress()
        }
        collectFlow(viewModel.title) { title ->
            orderTypeText.text = title
        }
        collectFlow(viewModel.shimmerVisible) { visible ->
            shimmerPrimary.isVisible = visible
            shimmerSecondary.isVisible = visible
        }
        // `shimmerSuggestions` also holds the asset-info shimmer, so that placeholder follows the
        // suggestion loading state. The chips are shown exactly when the shimmers are hidden.
        collectFlow(viewModel.suggestionShimmer) { visible ->
            shimmerSuggestions.forEach { it.isVisible = visible }
            suggestions.forEach { it.isVisible = !visible }
        }
        // For a null value the title and value are hidden, but the sell-all button keeps whatever
        // visibility it was last given. Only a non-null value sets it, from `showSellAll`.
        collectFlow(viewModel.balance) { placeholder ->
            availableBalanceTitle.isVisible = placeholder != null
            availableBalanceValue.isVisible = placeholder != null
            if (placeholder != null) {
                availableBalanceValue.text = placeholder.availableBalanceText
                sellAllButton.isVisible = placeholder.showSellAll
            }
        }
        // `trySend` hands the entry to the parent view model's channel without suspending this
        // collector.
        collectFlow(viewModel.confirmEntry) { entry ->
            confirmViewModel.actions.trySend(CryptoSetupViewModel.Action.Confirm(entry))
        }
        collectFlow(viewModel.errorMessage) { message ->
            sheetHost.show(
                message
            ) {
                // The retry action in the error bar goes back to the view model, which decides
                // what to reload.
                viewModel.onRetryClicked()
            }
        }
        collectFlow(viewModel.loading) { loading ->
            keyboard.setActionButtonLoading(loading)
        }
        collectFlow(viewModel.errorDialog) { error ->
            dialogHost.show(
                error,
                false
            )
        }
    }

    /**
     * Property initializers run in declaration order during construction, so these three hosts
     * exist before any lifecycle callback uses them, even though they are declared after
     * `onViewCreated`.
     */
    private val navigator = BottomSheetHost(this)

    private val sheetHost = ErrorSnackBarLauncher(this)

    private val dialogHost = ErrorDialogLauncher(this)
}
