/*
 * Hosts the Stockback flow by observing the coordinator's destinations and showing the matching
 * fragment. Stockback replaces the content with no back stack entry, and Details opens as a modal
 * that Back can close. When interactions are enabled, the Stockback destination is requested once
 * the view lifecycle reaches resumed.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class StockbackRootFragment : FlowRootFragment() {
    private val viewModel: StockbackCoordinator by viewModel()

    override fun applyPadding(fragmentView: View, insets: Rect) {
    }

    override fun onPostViewCreated(interactionsEnabled: Boolean) {
        observe(viewModel.destinations, ::navigateToDestination)
        // The request waits until the view is resumed, so the fragment transaction is not made
        // while the view is still being set up.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (interactionsEnabled) {
                viewModel.destinationRequests.post(StockbackCoordinator.Destination.Stockback)
            }
        }
    }

    private fun navigateToDestination(destination: StockbackCoordinator.Destination) {
        // Destinations other than these two are ignored.
        if (destination == StockbackCoordinator.Destination.Stockback) {
            showFragment(StockbackFragment())
        } else if (destination == StockbackCoordinator.Destination.Details) {
            showFragment(StockbackLearnMoreFragment(), addToBackStack = true, transitionType = TransitionType.Modal)
        }
    }
}
