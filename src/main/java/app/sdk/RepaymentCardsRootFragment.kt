/*
 * Hosts the repayment-cards flow, turning destinations sent by a coordinator view model into child
 * fragment transactions. Once the view exists it subscribes to the destinations. Then, when
 * resumed, it pushes Cards as the entry point if the root is visible.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class RepaymentCardsRootFragment : FlowRootFragment() {
    private val viewModel: RepaymentCardsCoordinator by viewModel()

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // The host container does not apply any insets itself.
    }

    override fun onPostViewCreated(visible: Boolean) {
        collect(viewModel.destinations) {
            navigateToDestination(it)
        }

        // launchWhenResumed waits until the view lifecycle is RESUMED before navigating. If
        // visible is false, nothing is pushed here.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (visible) {
                viewModel.navigation.navigate(RepaymentCardsCoordinator.Destination.Cards)
            }
        }
    }

    private fun navigateToDestination(destination: RepaymentCardsCoordinator.Destination) {
        when (destination) {
            RepaymentCardsCoordinator.Destination.Cards -> showFragment(RepaymentCardsListFragment())
            // Unlike the other two calls, this one explicitly adds the prompt to the back stack
            // and uses a modal transition.
            RepaymentCardsCoordinator.Destination.BackupPaymentPrompt -> showFragment(BackupPaymentPromptFragment(), addToBackStack = true, transitionType = TransitionType.Modal)
            is RepaymentCardsCoordinator.Destination.Details -> showFragment(RepaymentCardDetailsFragment().apply {
                arguments = bundleOf(
                    "id" to destination.id
                )
            })
        }
    }
}
