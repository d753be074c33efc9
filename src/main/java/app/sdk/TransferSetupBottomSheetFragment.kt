/*
 * Bottom sheet for transfer setup. It builds an account coordinator from its arguments and from
 * the picker view model it shares with its parent. It then relays the coordinator's destinations
 * to child fragments and copies transfer events and responses back into the shared picker view
 * model.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransferSetupBottomSheetFragment : FlowRootBottomSheetFragment() {

  /**
   * The transfer flow root's own coordinator: this sheet is shown by the root, so it is the
   * parent fragment.
   */
  private val transferViewModel: TargetPickerViewModel by viewModel(ownerProducer = { requireParentFragment() })

  private val coordinatorViewModel: AccountViewModel by viewModel {
    // A Selection is passed only when current_account_id is present and direction is zero or more.
    // An absent direction defaults to -1, which yields null.
    parametersOf(
      transferViewModel.tabIndex,
      transferViewModel.originatingAccountId,
      arguments?.getString("current_account_id")
        ?.takeIf { arguments?.getInt("direction", -1)!! >= 0 }
        ?.let {
          // Direction indexes the TransferDirection enum, so a direction of 1 picks
          // TransferDirection.values()[1].
          Selection(
            currentAccount = AccountId(it),
            filterAccounts = arguments?.getStringArrayList("filter_account_ids")
              ?.map { AccountId(it) }
              ?.toSet()
              ?: emptySet(),
            direction = TransferDirection.values()[arguments?.getInt("direction", -1)!!],
            allowPortfolioJars = arguments?.getBoolean("allow_portfolio_jars") ?: false
          )
        }
    )
  }

  override fun onPostViewCreated(isEmpty: Boolean) {
    collectFlow(coordinatorViewModel.destinations, ::navigateToDestination)
    collectFlow(coordinatorViewModel.transferEvents) { event ->
      transferViewModel.apply {
        // The event is copied into the parent's picker view model, and its account state is reset
        // to Initial.
        pickerState = event.direction
        selectedAccountId = event.targetAccountId
        accountsState.tryEmit(TargetPickerViewModel.TargetPickerState.Initial.INSTANCE)
      }
    }
    collectFlow(coordinatorViewModel.responses) { response ->
      transferViewModel.transferResponses.tryEmit(response)
    }

    // This suspends until the view lifecycle reaches STARTED, then requests routing only when
    // isEmpty is true.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      if (isEmpty) coordinatorViewModel.route()
    }
  }

  /**
   * Only TargetPicker and PickDirection open child fragments; every other event is ignored.
   */
  private fun navigateToDestination(destination: AccountViewModel.Event) = when (destination) {
    is AccountViewModel.Event.TargetPicker -> openChildFragment(this, TransferTargetPickerFragment())
    is AccountViewModel.Event.PickDirection -> openChildFragment(this, TransferDirectionFragment())
    else -> Unit
  }
}
