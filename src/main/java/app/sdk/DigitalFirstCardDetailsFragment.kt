/*
 * Shows a card-details onboarding page whose text, button visibility and navigation are driven by
 * flows on AddToWalletOnboardingViewModel. Clicks go either to that view model or to the
 * parent-scoped navigator, and the view model's flows in turn trigger navigation, error sheets and
 * wallet push requests. Push requests are passed to an activity-scoped tokenization view model,
 * whose result is logged and, on success, fed back into pendingOnboarding. The details view model
 * is started in onStart and stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.button.PillButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigitalFirstCardDetailsFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this page and its sibling pages share one navigator;
     * requireParentFragment throws if this fragment is not nested inside another fragment.
     */
    private val navViewModel: DigitalFirstNavigator by viewModel(ownerProducer = { requireParentFragment() })
    private val bottomSheetHost = BottomSheetHost(this)
    private val walletHelper = ErrorDialogLauncher(bottomSheetHost)
    private val detailsViewModel: AddToWalletOnboardingViewModel by viewModel()
    /**
     * Activity-scoped, so every fragment in the activity that asks for this type gets the same
     * instance.
     */
    private val cardWalletViewModel: GoogleWalletTokenizationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.frag_digital_first_card_details,
        container,
        false
    )

    override fun onStart() {
        super.onStart()
        detailsViewModel.start()
    }

    override fun onStop() {
        // Stops the view model before the fragment's own stop handling, mirroring onStart, where
        // start runs after super.
        detailsViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val pageSubtitle = view.findViewById<TextView>(R.id.page_subtitle)

        val skipButton = view.findViewById<View>(R.id.skip_button)
        val addToGoogleWalletButton = view.findViewById<View>(R.id.add_to_google_pay_button)
        val nextButton = view.findViewById<View>(R.id.next_button)
        val accountDetailsButton = view.findViewById<PillButton>(R.id.account_details_button)

        // Runs only once the view lifecycle reaches STARTED. The observers below are launched in
        // the view lifecycle scope, so they are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val viewModel = detailsViewModel
            val accounts = viewModel.accountsState.flow.asLoggedState(viewModel, viewModel.analytics)
            launch {
                viewModel.observeAccounts(accounts)
            }
            launch {
                viewModel.observeCardState()
            }
            // Feeds card state from the account loaded with CACHE_IF_PRESENT; cardStateState is
            // then collected in this same scope, so it ends with the observers above.
            viewModel.cardState.bind(
                viewModel.accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT)
            )
            viewModel.cardStateState.launchIn(this)
        }

        addToGoogleWalletButton.setOnClickListener {
            detailsViewModel.onAddToWalletClicked()
        }
        nextButton.setOnClickListener {
            navViewModel.navigateForward()
        }
        skipButton.setOnClickListener {
            detailsViewModel.onSkip()
        }
        accountDetailsButton.setOnClickListener {
            detailsViewModel.onAccountDetails()
        }
        collectIn(detailsViewModel.stateMapper) { isEnabled ->
            accountDetailsButton.isEnabled = isEnabled
        }

        // Any emission navigates back and the emitted value is ignored; the collector below
        // likewise moves forward on any emission.
        collectIn(detailsViewModel.pendingOnboardingState) {
            navViewModel.navigation.send(
                DigitalFirstNavigator.Action.NavigateBack
            )
        }
        collectIn(detailsViewModel.pendingWalletStateAlias) {
            navViewModel.navigateForward()
        }

        collectIn(detailsViewModel.lazyActions) { pageTitle.setText(it) }
        collectIn(detailsViewModel.subtitle) { pageSubtitle.setText(it) }
        // isInvisible uses INVISIBLE rather than GONE, so a false value hides the button but keeps
        // its space in the layout, and a true value shows it.
        collectIn(detailsViewModel.eventsHandler) { addToGoogleWalletButton.isInvisible = !it }
        collectIn(detailsViewModel.eventsHandlerAlias) { skipButton.isInvisible = !it }
        collectIn(detailsViewModel.actionsHandler) { nextButton.isInvisible = !it }

        collectIn(detailsViewModel.errorState) { walletHelper.show(it, false) }
        // Each push request is handed to the activity-scoped wallet view model instead of being
        // handled here.
        collectIn(detailsViewModel.pushRequest) {
            cardWalletViewModel.requests.send(it)
        }
        // The same text, e.g. "Push tokenization succeeded? false", is logged as a message, an
        // error and a non-fatal event; only a true result signals pendingOnboarding.
        collectIn(cardWalletViewModel.tokenizationSucceeded) {
            val message = "Push tokenization succeeded? $it"
            val events = arrayOf<Event>(
                MessageEvent(message),
                ErrorEvent(message, null),
                NonFatalEvent(message, null)
            )
            detailsViewModel.analytics.log(LogEvent(*events))
            if (it) {
                detailsViewModel.pendingOnboarding.sendUnit()
            }
        }
        // Each emitted value opens a new add-money bottom sheet of type ONBOARDING that carries
        // that value.
        collectIn(detailsViewModel.errorStateAlias) {
            bottomSheetHost.showDialog(
                PnplAddMoneyBottomSheetFragment.Factory.newInstance(
                    PnplAddMoneyViewModel.Type.ONBOARDING,
                    it
                )
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
