/*
 * Confirmation screen for a crypto order-pad entry. newInstance flattens the
 * ConfirmationEntryRequest into the fragment's arguments. The request getter rebuilds it, and Koin
 * hands it to OrderPadConfirmationViewModel. The view model is started and stopped with the
 * fragment's visibility, and each of its flows is bound to a view in onViewCreated. A successful
 * order result calls finish on the CryptoSetupViewModel, which is shared through the parent
 * fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The crypto order's confirmation in the setup flow: the latest quote for the order pad's entry (what is paid and
 * received, at what price, from or to the spending account); confirming executes it and ends the flow.
 */
class OrderPadConfirmationFragment : BaseFragment() {

    companion object {
        /**
         * The request is stored as primitive Bundle entries so it outlives re-creation of the
         * fragment; asset codes are stored as their code strings.
         */
        fun newInstance(orderPadRequest: ConfirmationEntryRequest) = OrderPadConfirmationFragment().apply {
            arguments = Bundle().apply {
                // The direction is saved by ordinal, so saved arguments depend on QuoteDirection's
                // declaration order; the request getter maps it back through entries.
                putInt("direction", orderPadRequest.direction.ordinal)
                putString("source_asset_code", orderPadRequest.sourceAssetCode.code)
                putString("source_amount", orderPadRequest.sourceAmount)
                putString("destination_asset_code", orderPadRequest.destinationAssetCode.code)
                putString("destination_amount", orderPadRequest.destinationAmount)
                putInt("precision", orderPadRequest.precision)
                putString("from_asset", orderPadRequest.fromAsset.code)
            }
        }
    }

    /**
     * The request is rebuilt from the arguments on every read. A missing string becomes an empty
     * string, and a missing int reads as 0 (getInt's default); for the direction that means the
     * first QuoteDirection entry.
     */
    private val request: ConfirmationEntryRequest
        get() = requireArguments().run {
            ConfirmationEntryRequest(
                QuoteDirection.entries[getInt("direction")],
                AssetCode.fromCode(getString("source_asset_code").orEmpty()),
                getString("source_amount").orEmpty(),
                AssetCode.fromCode(getString("destination_asset_code").orEmpty()),
                getString("destination_amount").orEmpty(),
                getInt("precision"),
                AssetCode.fromCode(getString("from_asset").orEmpty()),
            )
        }

    /**
     * Koin evaluates parametersOf(request) only when it creates the view model, so the arguments
     * from newInstance must already be set; a view model that already exists keeps its first
     * request.
     */
    private val viewModel: OrderPadConfirmationViewModel by viewModel { parametersOf(request) }

    /**
     * Owned by the parent fragment, so this screen and its siblings share one
     * CryptoSetupViewModel; requireParentFragment throws if the fragment is not nested.
     */
    private val setupViewModel: CryptoSetupViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val errorLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_order_pad_confirmation, container, false)

    override fun onStart() {
        super.onStart()
        // The view model runs its work only between onStart and onStop.
        viewModel.start()
    }

    override fun onStop() {
        // Stop is called before super.onStop, so the view model stops while the fragment is still
        // in the started state.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val orderType = view.findViewById<TextView>(R.id.summary_text_amount_prefix)
        val amount = view.findViewById<TextView>(R.id.summary_text_amount)
        val assetIcon = view.findViewById<ImageView>(R.id.summary_instrument_icon)
        val assetName = view.findViewById<TextView>(R.id.summary_text_instrument)
        val accountLabel = view.findViewById<TextView>(R.id.summary_text_target_prefix)
        val quantityLabel = view.findViewById<TextView>(R.id.summary_estimate_label)
        val quantity = view.findViewById<TextView>(R.id.summary_estimate)
        val price = view.findViewById<TextView>(R.id.summary_price)
        val confirm = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)

        // The toolbar's back arrow goes through the same back handling as the system back press.
        toolbar.setNavigationClickListener { handleBackPress() }
        confirm.setOnClickListener { viewModel.confirmOrder() }

        collect(viewModel.orderTypeLabel) { orderType.text = it }
        collect(viewModel.sourceAmount) { amount.text = it }
        collect(viewModel.assetDetailsState) { (name, icon) ->
            assetName.text = name
            assetIcon.setImageResource(icon)
        }
        collect(viewModel.sourceLabelState) { accountLabel.text = it }
        collect(viewModel.pairQuantityLabel) { quantityLabel.text = it }
        collect(viewModel.destinationAmount) { quantity.text = it }
        collect(viewModel.priceAmount) { price.text = it }
        // Confirm stays disabled while a quote loads, so it cannot be pressed until the quote is
        // in.
        collect(viewModel.isQuoteLoading) { confirm.isEnabled = !it }
        // The loading animation follows the order call itself, separately from the quote-driven
        // enabled state.
        collect(viewModel.orderResult.loading) { confirm.setLoading(it) }
        // Order failures are turned into messages titled with the confirmation error string and
        // shown through ErrorDialogLauncher.
        collect(viewModel.errorMessages(viewModel.orderResult.errors, R.string.order_pad_confirmation_error_title)) { errorLauncher.show(it, false) }
        // The executed order ends the setup flow.
        collect(viewModel.orderResult.source) { setupViewModel.finish() }
    }
}
