package app.sdk

import androidx.core.os.bundleOf

// Kept out of the build (build-excluded.txt): the plan details root's branches for child screens that
// don't build yet (edit sheet, image sheet, manual repayment, snooze, congratulations), moved line for
// line from PnplDetailsRootFragment.navigateToDestination.
internal fun PnplDetailsRootFragment.navigateToDestinationRest(it: PnplDetailsCoordinator.Destination) {
        when (it) {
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
            PnplDetailsCoordinator.Destination.Shared -> {
                showFragment(
                    PnplSnoozeFragment(),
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
