/*
 * Hosts a payment flow by driving a transfer view model and switching child screens to match the
 * events it emits. It is built through newInstance with a payment id. Each effect maps to exactly
 * one screen. A result pops this root off its parent's back stack. Visibility changes reach the
 * view model only once the view lifecycle has started.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MinoliaPayRootFragment : FlowRootFragment() {
    /**
     * requireNotNull throws if the fragment was created without the id argument that newInstance
     * stores.
     */
    private val viewModel: TransferViewModel by viewModel(parameters = {
        parametersOf(requireNotNull(requireArguments().getString(DATA_PAY_ID)))
    })

    /**
     * Overridden with an empty body, so no inset padding is applied to this root.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {

    }

    override fun onPostViewCreated(isShown: Boolean) {
        collectIn(viewModel.effectFlow, ::navigateToDestination)
        collectIn(viewModel.resultFlow) {
            parentFragmentManager.popBackStack()
        }

        // launchWhenStarted holds the call until the view lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.onVisibilityChanged(isShown)
        }
    }

    private fun navigateToDestination(destination: TransferViewModel.UiEvent) {
        when (destination) {
            is TransferViewModel.UiEvent.Cancel -> {
                showFragment(MinoliaPayPaymentFragment())
            }
            is TransferViewModel.UiEvent.Retry -> {
                showFragment(
                    PaymentMethodPromptFragment(),
                    transitionType = TransitionType.Modal,
                    // Its back (and a card added) returns to the payment.
                    addToBackStack = true
                )
            }
            is TransferViewModel.UiEvent.Confirm -> {
                showFragment(RepaymentPlanFragment())
            }
            is TransferViewModel.UiEvent.Close -> {
                showFragment(PaySuccessFragment(), addToBackStack = true)
            }
        }
    }

    companion object Factory {
        private const val DATA_PAY_ID = "id"

        /**
         * Stores the id under the same key the view model's parameters read back.
         */
        fun newInstance(id: String): MinoliaPayRootFragment = MinoliaPayRootFragment().apply {
            arguments = bundleOf(
                DATA_PAY_ID to id
            )
        }
    }
}
