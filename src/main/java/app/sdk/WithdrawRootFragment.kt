/*
 * Hosts the withdraw flow on a surface0 background, driven by ConfirmViewModel. On view creation
 * it subscribes to destinations and dismiss events, then starts the flow at Amount once the view
 * is started, but only if it is visible. navigateToDestination turns each destination into a
 * screen: Amount and Confirmation through showFragment, Picker as a bottom sheet.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawRootFragment: FlowRootFragment() {

    private val viewModel: ConfirmViewModel by viewModel()

    override fun onPostViewCreated(isVisible: Boolean) {
        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.surface0
            )
        )
        collectFlow(viewModel.destinations, ::navigateToDestination)
        collectFlow(viewModel.dismissEvents) {
            // A dismiss event pops the parent fragment manager's back stack synchronously.
            parentFragmentManager.popBackStackImmediate()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val coordinator = viewModel
            // A root that is not visible emits nothing, so its flow does not begin until something
            // else navigates it.
            if (isVisible) {
                coordinator.navigation.emit(ConfirmViewModel.Destination.Amount)
            }
        }
    }

    private fun navigateToDestination(destination: ConfirmViewModel.Destination?) {
        when (destination) {
            ConfirmViewModel.Destination.Amount -> {
                showFragment(WithdrawAmountInputFragment())
            }

            ConfirmViewModel.Destination.Picker -> {
                val picker = ConnectedAccountPickerFragment()
                val arguments = Bundle()
                arguments.putString("ARG_SCREEN_NAME", "withdraw_account_picker_flyup")
                picker.arguments = arguments
                // The picker reports its choice back through a listener bound to this same view
                // model, which keeps the selection inside the flow.
                picker.resultListener = ConnectedAccountResultListener(viewModel)
                navigateToBottomSheet(picker)
            }

            ConfirmViewModel.Destination.Confirmation -> {
                showFragment(WithdrawConfirmationFragment())
            }

            // A null destination is ignored, so nothing is shown.
            null -> {
                /* no-op */
            }
        }
    }

    /**
     * The empty override means window insets are never turned into padding on this root's view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        // no-op
    }

    companion object {
        const val ROOT_INDEX = 0
    }
}
