package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.parametersOf

internal class PnplDetailsRootFragment : FlowRootFragment() {

    private val viewModel: PnplDetailsCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        // "id" must be present or requireNotNull throws; "make_repayment" defaults to false. The
        // companion factories set both keys.
        di {
            parametersOf(
                requireNotNull(requireArguments().getString("id")),
                requireArguments().getBoolean("make_repayment", false)
            )
        }
    }

    /**
     * Insets are ignored, so no padding is applied to this view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) = Unit

    override fun onPostViewCreated(visible: Boolean) {
        // Start collecting state before the initial destination is sent below, so that destination
        // is handled.
        viewModel.state.collectIn(this, this::navigateToDestination)
        // Runs once the view lifecycle reaches STARTED. An initial destination is sent only when
        // visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                if (visible) {
                    when {
                        // Editable plans open manual repayment through Closed, others open the
                        // plan screen through Saved.
                        isEditable -> mutableState.send(RepaymentPlanViewModel.ScreenEvent.Closed.INSTANCE)
                        else -> mutableState.send(RepaymentPlanViewModel.ScreenEvent.Saved.INSTANCE)
                    }
                }
            }
        }

    }

    private fun navigateToDestination(it: RepaymentPlanViewModel.ScreenEvent) {
        when (it) {
            is RepaymentPlanViewModel.ScreenEvent.Saved -> {
                // Only this destination is added to the back stack, with a Root transition.
                showFragment(
                    PnplRepaymentPlanFragment(),
                    addToBackStack = true,
                    transitionType = TransitionType.Root
                )
            }
            is RepaymentPlanViewModel.ScreenEvent.Dismissed -> {
                showFragment(PnplEditNameFragment())
            }
            is RepaymentPlanViewModel.ScreenEvent.Closed -> {
                showFragment(
                    PnplManualRepaymentFragment(),
                    transitionType = TransitionType.Push
                )
            }
            is RepaymentPlanViewModel.ScreenEvent.Retried -> {
                showFragment(
                    RepaymentCardsRootFragment(),
                    transitionType = TransitionType.Push
                )
            }
        }
    }

    companion object PnplDetailsFactory {
        fun newInstance(repaymentPlanId: String): PnplDetailsRootFragment {
            return PnplDetailsRootFragment().apply {
                // These keys must match the ones read in the viewModel lazy.
                arguments = bundleOf(
                    "id" to repaymentPlanId,
                    "make_repayment" to false
                )
            }
        }

        fun newInstanceWithRepayment(repaymentPlanId: String) =
            PnplDetailsRootFragment().apply {
                arguments = bundleOf(
                    "id" to repaymentPlanId,
                    "make_repayment" to true
                )
            }
    }
}
