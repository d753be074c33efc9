package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MinoliaPayRootFragment : FlowRootFragment() {
    /**
     * The coordinator is built from the pay id argument; requireArguments throws unless the
     * fragment was made through newInstance.
     */
    private val viewModel: MinoliaPayCoordinator by viewModel(parameters = {
        parametersOf(requireNotNull(requireArguments().getString(DATA_PAY_ID)))
    })

    /**
     * Left empty, so no insets are applied as padding to this host view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {

    }

    override fun onPostViewCreated(isShown: Boolean) {
        collectIn(viewModel.effectFlow, ::navigateToDestination)
        collectIn(viewModel.resultFlow) {
            parentFragmentManager.popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.onVisibilityChanged(isShown)
        }
    }

    private fun navigateToDestination(destination: MinoliaPayCoordinator.Destination) {
        when (destination) {
            MinoliaPayCoordinator.Destination.Cancel -> {
                showFragment(MinoliaPayPaymentFragment())
            }
            MinoliaPayCoordinator.Destination.Retry -> {
                showFragment(
                    PaymentMethodPromptFragment(),
                    transition = TransitionType.Modal
                )
            }
            MinoliaPayCoordinator.Destination.Confirm -> {
                showFragment(RepaymentPlanFragment())
            }
            MinoliaPayCoordinator.Destination.Close -> {
                // Only the success screen is put on the back stack; other destinations replace
                // without one.
                showFragment(PaySuccessFragment(), addToBackStack = true)
            }
        }
    }

    companion object Factory {
        private const val DATA_PAY_ID = "id"

        /**
         * The id is stored in the arguments so the view model can be built after recreation.
         */
        fun newInstance(id: String): MinoliaPayRootFragment = MinoliaPayRootFragment().apply {
            arguments = bundleOf(
                DATA_PAY_ID to id
            )
        }
    }
}
