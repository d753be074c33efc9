/*
 * Hosts the featured-ETF flow as a container for child screens. Once the view is created, it
 * collects the coordinator's destinations and shows one child fragment for each. It pops itself
 * off the parent back stack when the coordinator reports that it has finished. When vis is true,
 * it sends Selection to open the first screen. Each child receives its inputs as bundle arguments
 * under fixed string keys.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.sdk.FeaturedEtfSelectionCoordinator.Destination
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class FeaturedEtfSelectionRootFragment :
  FlowRootFragment() {
  override fun onPostViewCreated(vis: Boolean) {
    collectIn(this, viewModel.destinations, ::navigateToDestination)
    collectIn(this, viewModel.finished) {
      parentFragmentManager.popBackStack()
    }
    // launchWhenStarted holds the send until the view lifecycle reaches STARTED. A false vis sends
    // nothing, so no initial screen is shown.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      if (vis) viewModel.destinationEvents.send(Destination.Selection)
    }
  }

  /**
   * The empty body means the given insets are never applied as padding to this view.
   */
  override fun applyPadding(fragmentView: View, insets: Rect) {}

  private fun navigateToDestination(destination: Destination) {
    when (destination) {
      Destination.Selection ->
        showFragment(FeaturedEtfSelectionFragment())
      is Destination.Congratulations ->
        showFragment(FeaturedEtfCongratulationsFragment().apply {
          // This is the only destination shown with addToBackStack = true, so back returns to the
          // previous child.
          arguments = bundleOf("asset_code" to destination.assetCode, "instrument_id" to destination.instrumentId)
        }, addToBackStack = true)
      Destination.Autopilot ->
        showFragment(AutopilotRootFragment().apply {
          arguments = bundleOf("featuredetf" to true)
        })
      is Destination.InstrumentOrder ->
        showFragment(InstrumentOrderFragment().apply {
          arguments = bundleOf("order_type" to "MARKET_BUY", "instrument_id" to destination.instrumentId, "featuredetf" to true)
        })
    }
  }

  /**
   * NONE skips locking, so this is read only from the main thread, first in onPostViewCreated.
   */
  private val viewModel: FeaturedEtfSelectionCoordinator by lazy(
    LazyThreadSafetyMode.NONE, { getViewModel<FeaturedEtfSelectionCoordinator>() })

  companion object {
    val initialIndex: Int = 0
  }
}
