/*
 * Hosts the login flow by subscribing to the coordinator's navigation and reset event streams once
 * the view exists. When visible, it requests the login screen after the view lifecycle reaches
 * started.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginRootFragment : FlowRootFragment() {
    private val viewModel by viewModel<LoginCoordinator>()

    override fun onPostViewCreated(isVisible: Boolean) {
        collectIn(this, viewModel.navigateEvents) { newDestination ->
            navigateToDestination(newDestination)
        }

        collectIn(this, viewModel.resetEvents) { resetDestination ->
            val resetFragmentId = "login_fragment"
            // Resets to Login go through the login_fragment tag with a factory lambda, the same
            // tag used when navigating to Login. Other destinations navigate normally.
            if (resetDestination == LoginCoordinator.Destination.Login) {
                showFragmentByTag(resetFragmentId) { LoginDetailsFragment() }
            } else {
                navigateToDestination(resetDestination)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val defaultDestination = LoginCoordinator.Destination.Login
            // tryEmit does not suspend, and if the flow cannot take the value right away, it is
            // dropped.
            if (isVisible) viewModel.loginEvents.tryEmit(defaultDestination)
        }
    }

    private fun navigateToDestination(destination: LoginCoordinator.Destination) {
        when (destination) {
            LoginCoordinator.Destination.Login -> showFragment(LoginDetailsFragment(), "login_fragment")
            // Only this screen is added to the back stack, so back leaves it.
            LoginCoordinator.Destination.ForgotPassword -> showFragment(ForgotPasswordScreen(), addToBackStack = true)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
