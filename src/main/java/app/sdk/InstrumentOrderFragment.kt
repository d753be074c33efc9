/*
 * Hosts an order flow for one instrument. The order type and instrument id come from the fragment
 * arguments and are passed to `OrderViewModel`. Each `OrderAction` from the view model's
 * `errorFlow` picks the child screen to show. A value on `resultFlow` ends the flow, either by
 * signalling a parent view model or by popping the back stack. On the first view creation,
 * `Cancel` is emitted into `errorEvents`, the action that `navigateToDestination` maps to the
 * order pad.
 */
package app.sdk

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.sdk.OrderViewModel.OrderAction
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InstrumentOrderFragment : FlowRootFragment() {

    /**
     * Each of these calls throws if its input is missing or wrong: `requireArguments` with no
     * bundle, `requireNotNull` with a missing key, and `valueOf` with a name that is not an
     * `OrderType`. The factory methods below set both keys.
     */
    private val viewModel: OrderViewModel by viewModel {
        val arguments = requireArguments()
        val orderType = OrderType.valueOf(requireNotNull(arguments.getString("order_type")))
        val instrumentId = requireNotNull(arguments.getString("instrument_id"))
        parametersOf(orderType, instrumentId)
    }

    override fun onPostViewCreated(isFirstCreation: Boolean) {
        requireView().setBackgroundColor(
            requireContext().getColor(
                R.color.surface1
            )
        )

        collectIn(viewModel.errorFlow, ::navigateToDestination)

        collectIn(viewModel.resultFlow) {
            // The factories never set "featuredetf", so fragments built through them pop the back
            // stack. Null arguments give null here, which also leads to the pop.
            if (arguments?.getBoolean("featuredetf") == true) {
                // This view model is scoped to the parent fragment, and `requireParentFragment`
                // throws if this fragment is not nested in another.
                val parentViewModel = getViewModel<ParentViewModel>(ownerProducer = { requireParentFragment() })
                parentViewModel.event.sendEvent()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        // The block waits until the view lifecycle reaches STARTED before emitting.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The first destination is only pushed when the view is created for the first time
            if (isFirstCreation) {
                viewModel.errorEvents.tryEmit(OrderAction.Cancel)
            }
        }

    }

    private fun navigateToDestination(orderAction: OrderAction) {
        // An action not listed here does nothing. Only `Reset` passes `addToBackStack = true` and
        // a modal transition.
        when {
            orderAction == OrderAction.Cancel -> showFragment(InstrumentOrderPadFragment())
            orderAction == OrderAction.Reset -> showFragment(
                InstrumentOrderTypePickerFragment(),
                addToBackStack = true,
                transitionType = TransitionType.Modal
            )
            orderAction == OrderAction.Submit -> showFragment(InstrumentOrderConfirmationFragment())
        }
    }

    object InstrumentOrderFactory {
        /**
         * The stored `MARKET_BUY.name` is the string that `OrderType.valueOf` reads back in the
         * view model parameters.
         */
        fun marketBuy(instrumentId: String): InstrumentOrderFragment {
            val fragment = InstrumentOrderFragment()

            fragment.arguments = bundleOf(
                "order_type" to OrderType.MARKET_BUY.name,
                "instrument_id" to instrumentId,
            )

            return fragment
        }

        fun marketSell(instrumentId: String): InstrumentOrderFragment {
            val fragment = InstrumentOrderFragment()

            fragment.arguments = bundleOf(
                "order_type" to OrderType.MARKET_SELL.name,
                "instrument_id" to instrumentId,
            )

            return fragment
        }
    }
}
