/*
 * Hosts the account-creation flow. A coordinator view model, looked up through Koin, emits
 * destinations that this fragment shows as child screens, and dismiss events that pop it off the
 * parent back stack.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateAccountRootFragment : FlowRootFragment() {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CreateAccountCoordinator>()
    }

    override fun onPostViewCreated(visible: Boolean) {
        collect(viewModel.navigationEvents, ::navigateToDestination)
        collect(viewModel.dismissEvents) { parentFragmentManager.popBackStack() }
        // Setup is launched only after both collectors are registered, and it suspends while the
        // view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.setup()
        }
    }

    private fun navigateToDestination(destination: CreateAccountCoordinator.Destination) = when (destination) {
        CreateAccountCoordinator.Destination.MobileNumber -> showFragment(CreateAccountMobileNumberFragment())
        CreateAccountCoordinator.Destination.Terms -> showFragment(CreateAccountTermsFragment())
        CreateAccountCoordinator.Destination.Password -> showFragment(CreateAccountPasswordFragment())
        CreateAccountCoordinator.Destination.GetStarted -> showFragment(CreateAccountGetStartedFragment())
        CreateAccountCoordinator.Destination.Overview -> showFragment(CreateAccountOverviewFragment())
    }

    companion object {
    }

}
