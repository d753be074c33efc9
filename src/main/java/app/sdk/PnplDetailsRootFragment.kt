/*
 * Hosts the repayment plan details flow. It reads a plan id and a repayment flag from its
 * arguments, builds its coordinator with them, and maps each screen event from the coordinator's
 * state to a child screen or bottom sheet. Any emission from the coordinator's events pops this
 * fragment off the parent's back stack. The two factory functions differ only in the repayment
 * flag they set.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.parametersOf

internal class PnplDetailsRootFragment : FlowRootFragment() {

    /**
     * Built on first use, so arguments must already be set. A missing id fails in requireNotNull,
     * while a missing make_repayment flag reads as false.
     */
    private val viewModel: PnplDetailsCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        di {
            parametersOf(
                requireNotNull(requireArguments().getString("id")),
                requireArguments().getBoolean("make_repayment", false)
            )
        }
    }

    /**
     * Insets are ignored, so no padding is applied to the view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) = Unit

    override fun onPostViewCreated(visible: Boolean) {
        viewModel.state.collectIn(this, this::navigateToDestination)
        // The flow's end (the congratulations) closes the plan details.
        viewModel.events.collectIn(this) { parentFragmentManager.popBackStack() }
        // Runs once the view's lifecycle reaches started. When visible, an editable plan sends
        // Closed, which navigateToDestination maps to the manual repayment screen. Any other plan
        // sends Saved, which it maps to the plan screen. When not visible, nothing is sent.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                if (visible) {
                    when {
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
                // The flow's first screen, with a Root transition: off the back stack, so back closes the flow.
                showFragment(
                    PnplRepaymentPlanFragment(),
                    addToBackStack = false,
                    transitionType = TransitionType.Root
                )
            }
            is RepaymentPlanViewModel.ScreenEvent.Dismissed -> {
                // On the back stack, so the renamed plan's screen comes back when the name screen closes.
                showFragment(PnplEditNameFragment(), addToBackStack = true)
            }
            is RepaymentPlanViewModel.ScreenEvent.Closed -> {
                // No addToBackStack argument is passed, so showFragment's default decides how back
                // behaves.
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
            is RepaymentPlanViewModel.ScreenEvent.Shared -> {
                // On the back stack, so the plan's screen comes back when the snooze screen closes.
                showFragment(
                    PnplSnoozeFragment(),
                    addToBackStack = true,
                    transitionType = TransitionType.Push
                )
            }
            is RepaymentPlanViewModel.ScreenEvent.Edit -> {
                // The sheet gets only the image type's enum name, under current_image.
                val image = it.currentImageType

                val fragment: PnplEditBottomSheetFragment = PnplEditBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "current_image" to image.name
                    )
                }

                this bindLifecycle fragment
            }
            is RepaymentPlanViewModel.ScreenEvent.EditImage -> {
                val image = it.currentImageType

                // Unlike the edit sheet, this sheet also gets the coordinator's plan id.
                val planId = viewModel.repaymentPlanId

                val chooseImageBottomSheet = ChooseImageBottomSheet().apply {
                    arguments = bundleOf(
                        "current_image" to image.name,
                        "repayment_plan" to planId
                    )
                }

                this bindLifecycle chooseImageBottomSheet
            }
            is RepaymentPlanViewModel.ScreenEvent.Congratulations -> {
                // The plan's name and the image's enum name go in as arguments. Back stack and
                // transition use showFragment's defaults.
                val fragment: PnplCongratulationsFragment =
                    PnplCongratulationsFragment().apply {
                        arguments = bundleOf(
                            "name" to it.name,
                            "image" to it.image.name
                        )
                    }

                showFragment(fragment)
            }
        }
    }

    /** Shows a sheet of the flow (see [navigateToBottomSheet]). */
    private infix fun bindLifecycle(sheet: BaseBottomSheetFragment) = navigateToBottomSheet(sheet)

    companion object PnplDetailsFactory {
        // Opens the plan details only, with make_repayment false.
        fun newInstance(repaymentPlanId: String): PnplDetailsRootFragment {
            return PnplDetailsRootFragment().apply {
                arguments = bundleOf(
                    "id" to repaymentPlanId,
                    "make_repayment" to false
                )
            }
        }

        // Same arguments, but make_repayment is true for the coordinator.
        fun newInstanceWithRepayment(repaymentPlanId: String) =
            PnplDetailsRootFragment().apply {
                arguments = bundleOf(
                    "id" to repaymentPlanId,
                    "make_repayment" to true
                )
            }
    }
}
