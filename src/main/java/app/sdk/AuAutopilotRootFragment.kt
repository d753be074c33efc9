/*
 * Acts as the root container for the autopilot flow: it turns each navigation action emitted by a
 * fragment-scoped AuAutopilotCoordinator into a child screen or bottom sheet, passing each screen
 * its inputs through a Bundle. After the view is created it collects the coordinator's navigation,
 * toast and error flows and asks the coordinator to show search. On every resume it may reload
 * featured ETFs and listens for the "connect-account" fragment result, so a connected account or
 * contact reloads coordinator data. Closing the flow either signals the parent's
 * ParentNavigationViewModel or pops the parent back stack, depending on the "featuredetf"
 * argument.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AutopilotRootFragment : FlowRootFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so it is the same AppCoordinator instance that
     * other fragments of the activity get.
     */
    private val sharedViewModel by createViewModelLazy(
        AppCoordinator::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * LazyThreadSafetyMode.NONE has no locking, so the coordinator must first be read from the
     * main thread; Koin scopes it to this fragment.
     */
    private val coordinatorLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuAutopilotCoordinator>()
    }

    /**
     * Left empty, so this root applies no window insets to its own view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {}

    val coordinator: AuAutopilotCoordinator by coordinatorLazy

    override fun onPostViewCreated(visible: Boolean) {
        collectIn(this, coordinator.navigationEventsFlow) {
            navigateToDestination(it)
        }

        // Any emission closes the flow: with "featuredetf" set to true the parent fragment's view
        // model gets doneEvent, otherwise this fragment's own back-stack entry is popped.
        collectIn(this, coordinator.toastEventsFlow) {
            if (arguments?.getBoolean("featuredetf") == true) {
                val parentViewModel: ParentNavigationViewModel = getViewModel(
                    ownerProducer = {
                        requireParentFragment()
                    }
                )
                parentViewModel.doneEvent.sendUnit()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        // An error drops every child screen this root has pushed.
        collectIn(this, coordinator.errorEventsFlow) {
            FragmentNavigator.clearBackStack(childFragmentManager)
        }

        // Suspends until the view lifecycle is at least STARTED, then passes the visible flag to
        // the coordinator.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            coordinator.showSearch(visible)
        }
    }

    override fun onResume() {
        super.onResume()

        // Featured ETFs are loaded only while the watchlist state has no eligible buy order.
        if (coordinator.watchlistStateFlow.value.firstEligibleBuyOrder() == null) {
            coordinator.loadFeaturedEtfs()
        }

        // Registered again on each resume; the handler always dismisses the dialog, and each key
        // that is present triggers its own load.
        SdkUtils.listenFragmentResult(this, "connect-account") { _, bundle ->
            var contactId = bundle.getString("account")
            transitionHelper.dismissDialog()
            if (contactId != null) {
                coordinator.loadAccounts()
            }
            // The same variable is reused for a second key, so a bundle holding both "account" and
            // "contact-details" reloads both accounts and contacts.
            contactId = bundle.getString("contact-details")
            if (contactId != null) {
                coordinator.loadContacts(contactId)
            }
        }
    }

    private fun navigateToDestination(destination: InstrumentSelectionViewModel.Action) {
        // Singleton actions match by equality with INSTANCE, and data actions match by type; any
        // other action is ignored.
        when(destination) {
            InstrumentSelectionViewModel.Action.Search.INSTANCE -> showSearch()
            InstrumentSelectionViewModel.Action.Load.INSTANCE -> showSearchInstrument()
            InstrumentSelectionViewModel.Action.Done.INSTANCE -> showFeaturedEtfSelection()
            is InstrumentSelectionViewModel.Action.EditConnectedAccount -> editConnectedAccount(destination)
            is InstrumentSelectionViewModel.Action.EditAmount -> editDepositGroupAmount(destination)
            is InstrumentSelectionViewModel.Action.EditFrequency -> editDepositGroupFrequency(destination)
            is InstrumentSelectionViewModel.Action.EditNextInvestment -> editDepositGroupNextInvestment(destination)
            InstrumentSelectionViewModel.Action.Reset.INSTANCE -> showAutopilotCancellationFragment()
            InstrumentSelectionViewModel.Action.Cancel.INSTANCE -> showAutopilotCancelFragment()
            is InstrumentSelectionViewModel.Action.Add -> showAddToWatchlist(destination)
            InstrumentSelectionViewModel.Action.Start.INSTANCE -> showAutopilotHoldingsEnabled()
            InstrumentSelectionViewModel.Action.Save.INSTANCE -> showAutopilotWatchlistEnabled()
            InstrumentSelectionViewModel.Action.Stop.INSTANCE -> showMostTradedEnabled()
            else -> {}
        }
    }

    private fun showFeaturedEtfSelection() = showFragment(FeaturedEtfSelectionFragment().apply {
        arguments = BundleBuilder.of("autopilot" to true)
    })

    private fun showSearch() = showFragment(AuAutopilotConfigureFragment())

    /**
     * Opened as a bottom sheet, with both flags copied from the action.
     */
    private fun showAddToWatchlist(action: InstrumentSelectionViewModel.Action.Add) {
        val addFragment = AutopilotAddFragment()
        addFragment.arguments = BundleBuilder.of(
            "watchlist" to action.watchlistEnabled,
            "holdings" to action.holdingsEnabled
        )
        navigateToBottomSheet(addFragment)
    }

    private fun showAutopilotWatchlistEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "WATCHLIST")
        },
        // On the root's back stack: the screen ends with a back press, which returns to the plan.
        addToBackStack = true
    )

    /**
     * Same screen as the watchlist variant, with "HOLDINGS" as the source; it is also added to the
     * back stack.
     */
    private fun showAutopilotHoldingsEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "HOLDINGS")
        },
        addToBackStack = true
    )

    private fun showMostTradedEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "MOST_TRADED")
        },
        addToBackStack = true
    )

    /**
     * Pushed onto the back stack with animation turned off.
     */
    private fun showSearchInstrument() = showFragment(InstrumentSearchFragment().apply {
        arguments = BundleBuilder.of(
            "autopilot" to true,
            RARG_ANIMATE to false
        )
    }, addToBackStack = true)

    /**
     * Opens the picker as a bottom sheet; the picker's results go to the coordinator and its
     * dismissal is reported to this fragment.
     */
    private fun editConnectedAccount(destination: InstrumentSelectionViewModel.Action.EditConnectedAccount) {
        AccountPickerFragment().also {
            it.arguments = BundleBuilder.of(
                "mode" to "PICKER",
                "currently_selected" to destination.currentlySelected
            )
            it.onResult = ResultHandler(coordinator)
            it.onDismiss = DismissHandler(this)
        }.also(::navigateToBottomSheet)
    }

    private fun editDepositGroupFrequency(destination: InstrumentSelectionViewModel.Action.EditFrequency) {
        val fragment = AuAutopilotEditFrequencyFragment()
        // Keys are left out when their values are null; the amount is stored as a string together
        // with its currency code.
        fragment.arguments = Bundle().apply {
            val frequency = destination.frequency
            if (frequency != null) {
                putString("frequency", frequency.name)
            }
            val amount = destination.amount
            if (amount != null) {
                putString("amount", amount.amount.toString())
                putString("currency", amount.currency.code)
            }
        }
        showFragment(fragment)
    }

    /**
     * Frequency is always written here; amount and currency are written only when an amount is
     * present.
     */
    private fun editDepositGroupAmount(destination: InstrumentSelectionViewModel.Action.EditAmount) {
        val fragment = AutopilotEditAmountFragment()
        fragment.arguments = Bundle().apply {
            putString("frequency", destination.frequency.name)
            val amount = destination.amount
            if (amount != null) {
                putString("amount", amount.amount.toString())
                putString("currency", amount.currency.code)
            }
        }
        showFragment(fragment)
    }

    private fun showAutopilotCancellationFragment() = showFragment(AuAutopilotConfirmationFragment())

    private fun showAutopilotCancelFragment() = showFragment(AuAutopilotCongratulationsFragment())

    private fun editDepositGroupNextInvestment(destination: InstrumentSelectionViewModel.Action.EditNextInvestment) {
        val fragment = AutopilotEditNextInvestmentFragment()
        // The date is sent as an epoch day, for example 1970-01-11 becomes 10, and Long.MIN_VALUE
        // means no current value.
        fragment.arguments = BundleBuilder.of(
            "initial_setup" to destination.initialSetup,
            "current_value" to (destination.currentValue?.toEpochDay() ?: Long.MIN_VALUE)
        )
        showFragment(fragment)
    }

    companion object {
        /**
         * Bundle key that tells AuAutopilotAddFragment which list it was opened from.
         */
        const val ARG_SOURCE = "source"
        const val RARG_ANIMATE = "animate"
    }
}
