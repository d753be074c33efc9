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
                        isEditable -> mutableState.send(PnplDetailsCoordinator.Destination.Closed)
                        else -> mutableState.send(PnplDetailsCoordinator.Destination.Saved)
                    }
                }
            }
        }

    }

    private fun navigateToDestination(it: PnplDetailsCoordinator.Destination) {
        when (it) {
            PnplDetailsCoordinator.Destination.Saved -> {
                // Only this destination is added to the back stack, with a Root transition.
                showFragment(
                    PnplRepaymentPlanFragment(),
                    addToBackStack = true,
                    transitionType = TransitionType.Root
                )
            }
            is PnplDetailsCoordinator.Destination.Edit -> {
                val image = it.imageType

                // Bottom sheets are attached with bindLifecycle, not showFragment, and get the
                // image by enum name.
                val fragment: PnplEditBottomSheetFragment = PnplEditBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "current_image" to image.name
                    )
                }

                this bindLifecycle fragment
            }
            is PnplDetailsCoordinator.Destination.EditImage -> {
                val image = it.imageType

                // The image sheet also gets the plan id under "repayment_plan".
                val planId = viewModel.repaymentPlanId

                val chooseImageBottomSheet = ChooseImageBottomSheet().apply {
                    arguments = bundleOf(
                        "current_image" to image.name,
                        "repayment_plan" to planId
                    )
                }

                this bindLifecycle chooseImageBottomSheet
            }
            PnplDetailsCoordinator.Destination.Dismissed -> {
                showFragment(PnplEditNameFragment())
            }
            PnplDetailsCoordinator.Destination.Closed -> {
                showFragment(
                    PnplManualRepaymentFragment(),
                    transitionType = TransitionType.Push
                )
            }
            PnplDetailsCoordinator.Destination.Shared -> {
                showFragment(
                    PnplSnoozeFragment(),
                    transitionType = TransitionType.Push
                )
            }
            PnplDetailsCoordinator.Destination.Retried -> {
                showFragment(
                    RepaymentCardsRootFragment(),
                    transitionType = TransitionType.Push
                )
            }
            is PnplDetailsCoordinator.Destination.Congratulations -> {
                val fragment: PnplCongratulationsFragment =
                    PnplCongratulationsFragment().apply {
                        // The image is passed by enum name, so the receiver must map the string
                        // back.
                        arguments = bundleOf(
                            "name" to it.name,
                            "image" to it.imageType.name
                        )
                    }

                showFragment(fragment)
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
