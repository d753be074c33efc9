/*
 * Shows a bills account screen with a flippable card, account numbers with copy buttons, card lock
 * and replace actions and statements, and keeps these views in step with a screen view model built
 * from a "card_details" flag. Clicks are forwarded to that view model, and its flows are observed
 * to set text, visibility and the window's FLAG_SECURE. Auth events travel in a round trip: from
 * this screen's view model, after a 100 ms delay, to the activity-scoped CardViewModel, whose
 * results come back through onRequest. Navigation events go to the activity-scoped AppCoordinator,
 * and onStart and onStop are passed on to the view model.
 */
package app.sdk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.cardflip.CardFlipperView
import com.minolia.douughapp.widget.loading.InlineLoadingIndicator
import com.minolia.douughapp.widget.pageheader.PageToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BillsAccountManagementFragment : BaseFragment() {
    /**
     * Activity-scoped, so every fragment in the same activity shares this coordinator instance.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Activity-scoped as well; it receives auth events from this screen and sends back request
     * results.
     */
    private val cardViewModel: CardViewModel by activityViewModels()

    /**
     * Koin builds the view model with the "card_details" argument; requireArguments() throws if
     * the fragment was created without arguments, so create it through newInstance.
     */
    private val viewModel: BillsAccountManagementViewModel
            by viewModel { parametersOf(requireArguments().getBoolean("card_details")) }

    /**
     * Both launchers are built at field initialisation with this fragment, before any view exists.
     */
    private val headerBinder = ErrorDialogLauncher(this)
    private val retryBinder = ErrorSnackBarLauncher(this)

    companion object {
        // Stores the flag under "card_details", the key the view model factory reads back.
        fun newInstance(cardDetails: Boolean): BillsAccountManagementFragment {
            val fragment = BillsAccountManagementFragment()
            val bundle = Bundle()
            bundle.putBoolean("card_details", cardDetails)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_bills_account_management, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // Clears FLAG_SECURE on stop, so a secure flag set while details were shown does not stay
        // on the shared activity window after this screen leaves.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val header = view.findViewById<ViewGroup>(R.id.card_header)
        val flipper = view.findViewById<CardFlipperView>(R.id.card_flipper)
        val back = view.findViewById<ImageView>(R.id.card_back)
        val cardDetailsButton = view.findViewById<PillButton>(R.id.card_details_button)
        val cardDetailsLoadingIndicator =
            view.findViewById<InlineLoadingIndicator>(R.id.card_details_loading_indicator)
        val checkingAccountTitle = view.findViewById<TextView>(R.id.checking_account_title)
        val checkingAccountSection = view.findViewById<View>(R.id.checking_account_section)
        val cardManagementTitle = view.findViewById<View>(R.id.card_management_title)
        val cardManagementSection = view.findViewById<View>(R.id.card_management_section)
        val cardManagement = view.findViewById<View>(R.id.card_management)
        val statementsSection = view.findViewById<View>(R.id.statements_section)
        val bsb = view.findViewById<TextView>(R.id.bsb)
        val accountNumber = view.findViewById<TextView>(R.id.account_number)
        val routingNumber = view.findViewById<TextView>(R.id.routing_number)
        val copyBsb = view.findViewById<View>(R.id.copy_bsb)
        val copyAccountNumber = view.findViewById<View>(R.id.copy_account_number)
        val copyRoutingNumber = view.findViewById<View>(R.id.copy_routing_number)
        val lockCardRow = view.findViewById<ViewGroup>(R.id.lock_card)
        val lockCardLabel = view.findViewById<TextView>(R.id.lock_card_label)
        val lockCardSwitch = view.findViewById<SwitchMaterial>(R.id.lock_card_switch)
        val lockCardLoadingIndicator =
            view.findViewById<InlineLoadingIndicator>(R.id.lock_card_loading_indicator)
        val replaceCard = view.findViewById<View>(R.id.replace_card)
        val statements = view.findViewById<View>(R.id.statements)

        // Paired with loadedViews: showInlineLoading shows one list and hides the other.
        val loadingIndicators =
            listOf<View>(
                view.findViewById(R.id.shimmer_card_flipper),
                view.findViewById(R.id.shimmer_card_details_button),
                view.findViewById(R.id.shimmer_checking_account_title),
                view.findViewById(R.id.shimmer_card_management_title),
                view.findViewById(R.id.shimmer_checking_account_section),
                view.findViewById(R.id.shimmer_card_management_section)
            )
        val loadedViews =
            listOf<View>(
                flipper,
                cardDetailsButton,
                checkingAccountTitle,
                checkingAccountSection,
                cardManagementTitle,
                cardManagementSection
            )
        // Hidden together when the view model reports a load error.
        val cardActions =
            listOf<View>(
                header,
                cardManagement
            )

        // Clip the sections to their outlines
        listOf(
            checkingAccountSection,
            cardManagementSection,
            statementsSection
        ).forEach { v -> v.clipToOutline = true }

        scrollView.setOnScrollChangeListener(ElevationScrollListener(toolbar))

        toolbar.onNavigationClick { handleBackPress() }

        copyBsb.setOnClickListener { viewModel.onCopyBsbClicked() }

        copyAccountNumber.setOnClickListener { viewModel.onCopyAccountNumberClicked() }

        copyRoutingNumber.setOnClickListener { viewModel.onCopyRoutingNumberClicked() }

        cardDetailsButton.setOnClickListener { viewModel.showCardDetails() }

        lockCardRow.setOnClickListener { viewModel.lockUnlockCard() }

        replaceCard.setOnClickListener { viewModel.onReplaceCardClicked() }

        statements.setOnClickListener { viewModel.onStatementsClicked() }

        observe(viewModel.imageLoadErrors) { error ->
            headerBinder.showImageLoadError(error, false)
        }

        // The retry action is passed as a method reference, so a retry from the snackbar calls
        // straight into the view model.
        observe(viewModel.loadErrors) { error ->
            retryBinder.showLoadError(error, viewModel::onRetryClicked)
        }

        observe(viewModel.cardDetailsButtonLabel) { label ->
            cardDetailsButton.text = label
        }

        // The card back shows only while details are revealed.
        observe(viewModel.isCardDetailsRevealed) { reveal ->
            if (reveal) flipper.showBack() else flipper.showFront()
        }

        observe(viewModel.isCardDetailsHidden) { hide ->
            activity?.window?.apply {
                // Details hidden clears the flag; otherwise the flag is set, which blocks
                // screenshots and screen recording while card details can be on screen.
                if (hide) clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                else setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        observe(viewModel.cardImage) { drawable -> back.setImageDrawable(drawable) }

        // The Handler posts on the main looper, so onRequest runs on the main thread 100 ms after
        // each auth event.
        observe(viewModel.authEventsFlow) { authEvent ->
            // Hand the auth event over after a short delay
            Handler(Looper.getMainLooper()).postDelayed(
                { cardViewModel.onRequest(authEvent) },
                100L
            )
        }

        // Completes the round trip: results from the shared card view model go back into this
        // screen's view model.
        observe(cardViewModel.requestResults) { result ->
            viewModel.onRequest(result)
        }

        observe(viewModel.accountNameFlow) { name -> bsb.text = name }

        // The BSB copy button and the routing-number copy button are driven by two separate flows,
        // isAustralia and isNotAustralian.
        observe(viewModel.isAustralia) { aus -> copyBsb.isVisible = aus }

        observe(viewModel.accountSubtitleFlow) { subtitle -> accountNumber.text = subtitle }

        observe(viewModel.accountNumberFlow) { number -> routingNumber.text = number }

        observe(viewModel.isNotAustralian) { nonAus -> copyRoutingNumber.isVisible = nonAus }

        // True shows the statements section; false hides it without keeping its space.
        observe(viewModel.billsJarStatementsFlow) { jar -> statementsSection.isVisible = jar }

        // When details are available the label reads "unlock card" and the switch is checked;
        // otherwise it reads "lock card" and the switch is unchecked.
        observe(viewModel.isCardDetailsAvailable) { hasDetails ->
            lockCardLabel.text =
                if (hasDetails) getString(R.string.spending_account_management_label_unlock_card)
                else getString(R.string.spending_account_management_label_lock_card)
            lockCardSwitch.isChecked = hasDetails
        }

        observe(viewModel.cardRevealFlow) { isProcessing ->
            animateChanges(lockCardRow)
            val isNotProcessing = !isProcessing
            // While processing, the spinner replaces the switch in the same space, and the row is
            // disabled so further taps cannot call lockUnlockCard again.
            lockCardLoadingIndicator.isInvisible = isNotProcessing
            lockCardSwitch.isInvisible = isProcessing
            lockCardRow.isEnabled = isNotProcessing
        }

        observe(viewModel.showInlineLoading) { isLoading ->
            loadedViews.forEach { v -> v.isInvisible = isLoading }
            loadingIndicators.forEach { v -> v.isInvisible = !isLoading }
        }

        observe(viewModel.hasLoadError) { hasError ->
            cardActions.forEach { v -> v.isGone = hasError }
        }

        // Invisible rather than gone, so the button keeps its space when hidden.
        observe(viewModel.showCardDetailsButton) { isVisible -> cardDetailsButton.isInvisible = !isVisible }

        observe(viewModel.cardImageFlow) { isLoading -> cardDetailsLoadingIndicator.isInvisible = !isLoading }

        // The event value is ignored; each emission posts the Wallet action to the coordinator.
        observe(viewModel.navigationEventsFlow) {
            mainViewModel.actions.post(AppCoordinator.CoordinatorAction.Wallet)
        }

        observe(viewModel.snackbarEventsFlow) {
            mainViewModel.actions.post(AppCoordinator.CoordinatorAction.Bills)
        }

        // These two use send rather than actions.post to hand their action to the coordinator.
        observe(viewModel.statementsEvents) { mainViewModel.send(AppCoordinator.CoordinatorAction.Statements) }
        observe(viewModel.replaceCardEvents) { mainViewModel.send(AppCoordinator.CoordinatorAction.ReplaceBillsCard) }

        // Launched in the view lifecycle scope, so the call is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Start collecting the card image and loading state in the view model's scope
            viewModel.observeCardState()
        }
    }
}
