/*
 * Hosts the pay-someone flow. A coordinator view model, keyed by the source account id from the
 * arguments, emits screens, and each screen is shown as a child fragment. Any coordinator event
 * pops this fragment off the parent back stack.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaySomeoneRootFragment : FlowRootFragment() {

    /**
     * The account id has to be supplied through newInstance. If the argument is absent,
     * checkNotNull throws IllegalStateException the first time the coordinator is accessed.
     */
    private val coordinator: PaySomeoneCoordinator by viewModel { parametersOf(AccountId(checkNotNull(arguments?.getString("from_account_id")))) }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // No insets are applied to this container.
    }

    override fun onPostViewCreated(isVisible: Boolean) {
        collect(coordinator.uiStateFlow, ::navigateToDestination)

        // The event value itself is ignored, so every emission pops the back stack.
        collect(coordinator.eventStateFlow) { eventAction -> parentFragmentManager.popBackStack() }

        // This call is made after both collectors are registered, and it suspends until the view
        // lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { coordinator.start(isVisible) }
    }

    private fun navigateToDestination(destination: Any?) {
        // A value that matches none of the five screens, including null, shows nothing.
        when (destination) {
            PaySomeoneCoordinator.Screen.AddContact.INSTANCE -> showFragment(PaySomeoneAddContactFragment())
            PaySomeoneCoordinator.Screen.Confirmation.INSTANCE -> showFragment(PaySomeoneConfirmationFragment())
            PaySomeoneCoordinator.Screen.ContactsList.INSTANCE -> showFragment(PaySomeoneContactsListFragment())
            PaySomeoneCoordinator.Screen.Description.INSTANCE -> showFragment(PaySomeoneDescriptionFragment())
            PaySomeoneCoordinator.Screen.AmountInput.INSTANCE -> showFragment(PaySomeoneAmountInputFragment())
        }
    }

    companion object Factory {
        fun newInstance(accountId: AccountId): PaySomeoneRootFragment =
            PaySomeoneRootFragment().apply {
                arguments = Bundle().apply {
                    putString("from_account_id", accountId.value)
                }
            }

        private const val DEFAULT_TAB: Int = 0

    }
}
