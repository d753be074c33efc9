/*
 * Hosts the change-password flow: each destination emitted by the coordinator replaces the shown
 * step fragment, and a finish event pops the parent's back stack.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordRootFragment : FlowRootFragment() {

    private val viewModel: ChangePasswordCoordinator by viewModel()

    override fun onPostViewCreated(visible: Boolean) {
        val viewModel = viewModel
        collect(viewModel.getDestination(), ::navigateToDestination)
        collect(viewModel.getFinished()) {
            parentFragmentManager.popBackStack()
        }
        // launchWhenStarted suspends the block while the view lifecycle is below started and
        // cancels it when the view is destroyed; the flow starts only when visible is true.
        if (visible) viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.startChangePassword() }
    }

    private fun navigateToDestination(
        destination: ChangePasswordCoordinator.Destination
    ) {
        when (destination) {
            ChangePasswordCoordinator.Destination.CurrentPassword -> {
                showFragment(EnterCurrentPasswordFragment())
            }
            ChangePasswordCoordinator.Destination.Success -> {
                showFragment(ChangePasswordDoneFragment())
            }
            ChangePasswordCoordinator.Destination.NewPassword -> {
                showFragment(ConfirmNewPasswordFragment())
            }
        }
    }
}
