/*
 * Hosts a deposit or withdrawal flow for funding an account, turning destinations emitted by a
 * shared view model into screen changes or coordinator calls. The factory stores a "withdrawal"
 * flag in the arguments, and that flag is passed to the view model as its parameter; a missing
 * bundle or key counts as a deposit. After the view is created, the fragment subscribes to
 * destination and pop events. Once started, it either confirms the initial destination or resets
 * the step, depending on whether it is visible.
 */
package app.sdk
import androidx.core.os.bundleOf
import org.koin.core.parameter.parametersOf

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuFundAccountFragment: FlowRootFragment() {

    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val accountViewModel by viewModel<FundAccountSharedViewModel> {
        parametersOf(this.arguments?.getBoolean("withdrawal") == true)
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // No insets are applied to this container.
    }

    override fun onPostViewCreated(visible: Boolean) {
        accountViewModel.destination.collectWithLifecycle { destination ->
            when (destination) {
                FundAccountSharedViewModel.Destination.ConnectAccount ->
                    mainViewModel.onAuConnectAccount(null)
                FundAccountSharedViewModel.Destination.Confirm ->
                    showFragment(ConfirmScreen())
                // Only the transfer-type screen passes a back-stack flag and a fade transition;
                // the other destinations pass neither.
                FundAccountSharedViewModel.Destination.TransferType ->
                    showFragment(AuFundAccountTransferTypeFragment(), addToBackStack = true, transitionType = TransitionType.Fade)
                FundAccountSharedViewModel.Destination.Confirmation ->
                    showFragment(AuFundAccountConfirmationFragment())
            }
        }
        accountViewModel.popOne.collectWithLifecycle {
            // Pops the parent fragment manager, the one holding this container, rather than a
            // manager owned by this fragment.
            parentFragmentManager.popBackStack()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (visible) {
                accountViewModel.confirmInitialDestination()
            } else {
                accountViewModel.resetStep()
            }
        }
    }

    object AuFundAccountFactory {
        fun newDeposit() = AuFundAccountFragment().apply {
            arguments = bundleOf("withdrawal" to false)
        }
        fun newWithdrawal() = AuFundAccountFragment().apply {
            arguments = bundleOf("withdrawal" to true)
        }
    }
}
