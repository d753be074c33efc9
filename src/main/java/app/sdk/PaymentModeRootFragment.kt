/*
 * Hosts the payment-mode flow and turns the coordinator's destinations into child fragments. The
 * flow mode comes from the "flow_mode" argument, which newInstance sets, and is passed to Koin to
 * build the coordinator. onPostViewCreated collects destinationFlow to show fragments and collects
 * backFlow to pop the parent back stack. Once started and visible, it sends a first destination to
 * paymentModeState that depends on the mode. Activation for existing users goes through a view
 * model owned by the parent fragment. That view model is only resolved in that mode.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentModeRootFragment : FlowRootFragment() {
    /**
     * When the argument is missing, the mode is DEFAULT. A name that matches no FlowMode entry
     * makes valueOf throw IllegalArgumentException.
     */
    val viewModel: PaymentModeCoordinator by viewModel {
        parametersOf(
            arguments?.getString("flow_mode")?.let {
                PaymentModeCoordinator.FlowMode.valueOf(it)
            } ?: PaymentModeCoordinator.FlowMode.DEFAULT
        )
    }

    // Only resolved when an existing user is being activated
    private val backupActivationViewModel: ActivationFlowViewModel? by lazy {
        // This lazy block first runs when ShowActivation is handled. The view model is scoped to
        // the parent fragment, so it is the parent's instance that receives the Start event.
        // requireParentFragment throws if there is no parent.
        if (viewModel.flowMode == PaymentModeCoordinator.FlowMode.EXISTING_USER_ACTIVATE) {
            getViewModel<ActivationFlowViewModel>(ownerProducer = { requireParentFragment() })
        } else {
            null
        }
    }

    /**
     * The override leaves the insets unapplied to this root view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        // do nothing
    }

    override fun onPostViewCreated(visible: Boolean) {
        collect(viewModel.destinationFlow) { action ->
            when (action) {
                PaymentModeCoordinator.Destination.ShowOnboarding -> {
                    showFragment(PaymentModeOnboardingFragment())
                }
                is PaymentModeCoordinator.Destination.ShowPaymentMode -> {
                    val existingFragment = childFragmentManager.findFragmentByTag("payment_mode")

                    // An existing payment mode fragment is shown again rather than recreated. A
                    // non-null cardMode then cancels its current card selection and sets the new
                    // mode.
                    if (existingFragment != null) {
                        childFragmentManager.beginTransaction().show(existingFragment).commit()

                        // The safe cast means a fragment under this tag that is not a
                        // PaymentModeSelectionFragment is shown but not updated.
                        action.cardMode?.let { selectedMode ->
                            (existingFragment as? PaymentModeSelectionFragment)
                                ?.selectionViewModel
                                ?.apply {
                                    cancelCardSelection()
                                    paymentModeFlow.value = selectedMode
                                }
                        }
                    } else {
                        // The argument holds the enum name, or null when no card mode was chosen.
                        val fragment = PaymentModeSelectionFragment()
                        fragment.arguments =
                            bundleOf("initial_card_mode" to action.cardMode?.name)
                        showFragment(fragment, tag = "payment_mode")
                    }
                }
                // DEFAULT mode pushes this screen, and every activation or PAY_NOW mode presents
                // it modally.
                PaymentModeCoordinator.Destination.ShowBackupPrompt -> {
                    val backupFragment = BackupPaymentPromptFragment()
                    backupFragment.arguments =
                        bundleOf("payment_mode" to true)
                    showFragment(
                        backupFragment,
                        transitionType =
                            if (viewModel.flowMode == PaymentModeCoordinator.FlowMode.DEFAULT) {
                                TransitionType.Push
                            } else {
                                TransitionType.Modal
                            },
                    )
                }
                is PaymentModeCoordinator.Destination.ShowPayLater -> {
                    val payLaterFragment = PaymentModePayLaterFragment()
                    val transition =
                        if (viewModel.flowMode == PaymentModeCoordinator.FlowMode.DEFAULT) {
                            TransitionType.Push
                        } else {
                            TransitionType.Modal
                        }
                    // The screen is added to the back stack only in DEFAULT mode.
                    showFragment(
                        payLaterFragment,
                        addToBackStack = viewModel.flowMode == PaymentModeCoordinator.FlowMode.DEFAULT,
                        transitionType = transition,
                    )
                }
                PaymentModeCoordinator.Destination.ShowActivation -> {
                    // In any mode except EXISTING_USER_ACTIVATE, backupActivationViewModel is null
                    // and the event is dropped.
                    backupActivationViewModel?.events?.send(ActivationFlowViewModel.Event.Start)
                }
            }
        }

        collect(viewModel.backFlow) {
            // This pops the parent's back stack, not this fragment's children.
            // popBackStackImmediate does nothing when that stack is empty.
            parentFragmentManager.popBackStackImmediate()
        }

        // Waits until the view lifecycle reaches STARTED. For example, PAY_NOW opens payment mode
        // with PAY_NOW preselected, DEFAULT opens it with no preselection, and both activation
        // modes start at onboarding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (visible) {
                viewModel.paymentModeState.send(
                    when (viewModel.flowMode) {
                        PaymentModeCoordinator.FlowMode.DEFAULT ->
                            PaymentModeCoordinator.Destination.ShowPaymentMode(null)
                        PaymentModeCoordinator.FlowMode.NEW_USER_ACTIVATE,
                        PaymentModeCoordinator.FlowMode.EXISTING_USER_ACTIVATE,
                        ->
                            PaymentModeCoordinator.Destination.ShowOnboarding
                        PaymentModeCoordinator.FlowMode.PAY_NOW ->
                            PaymentModeCoordinator.Destination.ShowPaymentMode(PaymentMethod2.PAY_NOW)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The mode is stored by name so the viewModel delegate can turn it back with valueOf.
         */
        fun newInstance(flowMode: PaymentModeCoordinator.FlowMode): PaymentModeRootFragment =
            PaymentModeRootFragment().apply {
                arguments =
                    bundleOf(
                        "flow_mode" to flowMode.name,
                    )
            }
    }
}
