/*
 * Shows a spending account screen: the card, its account numbers, card lock, replacement, PIN,
 * statements and Google Wallet actions. onViewCreated looks up the views and sends each tap to
 * SpendingAccountManagementViewModel. It then collects that view model's flows to set text,
 * visibility, loading states and the secure-window flag, and to emit navigation actions on the
 * shared AppCoordinator. Card authentication makes a round trip through CardViewModel, and wallet
 * tokenization through GoogleWalletTokenizationViewModel; each result is passed back to the
 * spending view model. The view model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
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
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SpendingAccountManagementFragment : BaseFragment() {

    object Factory {
        /**
         * The flag is stored in the arguments bundle so it survives fragment recreation.
         * spendingViewModel reads it back with requireArguments, which throws if arguments were
         * never set, so instances should come from this factory.
         */
        fun newInstance(cardDetails: Boolean) = SpendingAccountManagementFragment().apply {
            arguments = bundleOf(CARD_DETAILS_KEY to cardDetails)
        }
    }

    /**
     * Scoped to the activity, so this instance is shared with any other fragment in the same
     * activity that asks for AppCoordinator.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val cardsViewModel by activityViewModels<CardViewModel>()

    /**
     * Koin creates this view model scoped to the fragment and passes the card-details flag from
     * the arguments as its constructor parameter.
     */
    private val spendingViewModel by viewModel<SpendingAccountManagementViewModel> {
        parametersOf(requireArguments().getBoolean(CARD_DETAILS_KEY))
    }

    /**
     * Field initializers run at construction, before any view exists. navigator is used directly
     * for the card details bottom sheet and is also wrapped by cardHeaderAdapter.
     */
    private val navigator = BottomSheetHost(this)

    /**
     * Shows detailsErrors through navigator, always with false as the second argument.
     */
    private val cardHeaderAdapter = ErrorDialogLauncher(navigator)

    /**
     * Shows loadErrors and takes spendingViewModel::onRetryClicked as the retry callback.
     */
    private val actionHandler = ErrorSnackBarLauncher(this)

    /**
     * Activity-scoped, so tokenization requests and results pass through a view model that
     * outlives this fragment's view.
     */
    private val requestViewModel by activityViewModels<GoogleWalletTokenizationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_spending_account_management, container, false)

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the view model is active only while the fragment is
        // started.
        spendingViewModel.start()
    }

    override fun onStop() {
        // FLAG_SECURE sits on the activity's window, not on this fragment, so it is cleared here.
        // Otherwise it would stay set for whatever the activity shows next.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        spendingViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val scroll_view = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val card_header = view.findViewById<ViewGroup>(R.id.card_header)
        val card_flipper = view.findViewById<CardFlipperView>(R.id.card_flipper)
        val card_back = view.findViewById<ImageView>(R.id.card_back)
        val card_au = view.findViewById<View>(R.id.card_au)
        val card_details_button = view.findViewById<PillButton>(R.id.card_details_button)
        val card_details_loading_indicator = view.findViewById<InlineLoadingIndicator>(R.id.card_details_loading_indicator)
        val checking_account_title = view.findViewById<TextView>(R.id.checking_account_title)
        val checking_account_section = view.findViewById<View>(R.id.checking_account_section)
        val card_management_title = view.findViewById<View>(R.id.card_management_title)
        val card_management_section = view.findViewById<View>(R.id.card_management_section)
        val card_management = view.findViewById<View>(R.id.card_management)
        val misc_section = view.findViewById<View>(R.id.misc_section)
        val bsb = view.findViewById<TextView>(R.id.bsb)
        val account_number = view.findViewById<TextView>(R.id.account_number)
        val routing_number = view.findViewById<TextView>(R.id.routing_number)
        val copy_bsb = view.findViewById<View>(R.id.copy_bsb)
        val copy_account_number = view.findViewById<View>(R.id.copy_account_number)
        val copy_routing_number = view.findViewById<View>(R.id.copy_routing_number)
        val see_external_funding_limits = view.findViewById<View>(R.id.see_external_funding_limits)
        val share_account_details = view.findViewById<View>(R.id.share_account_details)
        val lock_card = view.findViewById<ViewGroup>(R.id.lock_card)
        val lock_card_label = view.findViewById<TextView>(R.id.lock_card_label)
        val lock_card_switch = view.findViewById<SwitchMaterial>(R.id.lock_card_switch)
        val lock_card_loading_indicator = view.findViewById<InlineLoadingIndicator>(R.id.lock_card_loading_indicator)
        val replace_card = view.findViewById<View>(R.id.replace_card)
        val card_pin = view.findViewById<View>(R.id.card_pin)
        val report_label = view.findViewById<TextView>(R.id.report_label)
        val already_added_to_google_wallet = view.findViewById<View>(R.id.already_added_to_google_wallet)
        val add_to_google_pay_button = view.findViewById<View>(R.id.add_to_google_pay_button)
        val withdraw_funds = view.findViewById<View>(R.id.withdraw_funds)
        val statements = view.findViewById<View>(R.id.statements)
        val activate_physical_card_button = view.findViewById<View>(R.id.activate_physical_card_button)
        val footer_section = view.findViewById<View>(R.id.footer_section)
        val footer_item_1 = view.findViewById<TextView>(R.id.footer_item_1)
        val shimmer_card_details_button = view.findViewById<View>(R.id.shimmer_card_details_button)
        val shimmer_card_flipper = view.findViewById<View>(R.id.shimmer_card_flipper)
        val shimmer_card_management_section = view.findViewById<View>(R.id.shimmer_card_management_section)
        val shimmer_checking_account_title = view.findViewById<View>(R.id.shimmer_checking_account_title)
        val shimmer_card_management_title = view.findViewById<View>(R.id.shimmer_card_management_title)
        val shimmer_card_au = view.findViewById<View>(R.id.shimmer_card_au)
        val shimmer_checking_account_section = view.findViewById<View>(R.id.shimmer_checking_account_section)
        // shimmerViews and cardViews are swapped against each other by cardsAndDetailsFlow. The
        // region branch below removes views that should stay hidden, so that swap never shows them
        // again.
        val shimmerViews = mutableListOf(
            shimmer_card_flipper, shimmer_card_au, shimmer_card_details_button, shimmer_checking_account_title, shimmer_card_management_title,
            shimmer_checking_account_section, shimmer_card_management_section,
        )
        val cardViews = mutableListOf(
            card_flipper, card_au, card_details_button, checking_account_title, card_management_title,
            checking_account_section, card_management_section, misc_section
        )
        // Only the exact string "AU" takes the first branch; any other region takes the else
        // branch. With "AU", cardViews keeps 6 entries (no flipper, no misc_section) and
        // shimmerViews keeps 6. Otherwise cardViews keeps 7, including misc_section, which has no
        // shimmer counterpart.
        if (spendingViewModel.region == "AU") {
            cardViews.remove(card_flipper)
            shimmerViews.remove(shimmer_card_flipper)
            card_flipper.isVisible = false
            shimmer_card_flipper.isVisible = false
            cardViews.remove(misc_section)
            misc_section.isVisible = false
        } else {
            cardViews.remove(card_au)
            shimmerViews.remove(shimmer_card_au)
            card_au.isVisible = false
            shimmer_card_au.isVisible = false
        }
        // Hidden together by selectedAccountFlow, using isGone so they also give up their layout
        // space.
        val cardHeaderViews = listOf(card_header, card_management)
        listOf(checking_account_section, card_management_section, misc_section).forEach {
            // Each section clips its children to its own outline, so content follows the section's
            // background shape.
            it.clipToOutline = true
        }
        // onCreate runs once the view lifecycle reaches RESUMED. It runs again for each new view,
        // for example after returning from the back stack.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            spendingViewModel.onCreate()
        }
        toolbar.setNavigationClickListener { handleBackPress() }
        scroll_view.setOnScrollChangeListener(ElevationScrollListener(toolbar))

        // LinkMovementMethod makes links inside the footer text respond to taps.
        footer_item_1.movementMethod = LinkMovementMethod.getInstance()

        // Listeners only forward taps; every visible result comes back through the flows collected
        // below.
        copy_bsb.setOnClickListener { spendingViewModel.onCopyBsbClicked() }
        copy_account_number.setOnClickListener { spendingViewModel.onCopyAccountNumberClicked() }
        copy_routing_number.setOnClickListener { spendingViewModel.onCopyRoutingNumberClicked() }
        share_account_details.setOnClickListener { spendingViewModel.onShareAccountDetailsClicked() }
        lock_card.setOnClickListener { spendingViewModel.onLockCardClicked() }
        replace_card.setOnClickListener { spendingViewModel.onReplaceCardClicked() }
        card_pin.setOnClickListener { spendingViewModel.onCardPinClicked() }
        statements.setOnClickListener { spendingViewModel.onStatementsClicked() }
        activate_physical_card_button.setOnClickListener { spendingViewModel.onActivatePhysicalCardClicked() }
        card_details_button.setOnClickListener { spendingViewModel.onDetailsClicked() }
        add_to_google_pay_button.setOnClickListener { spendingViewModel.onAddToGoogleWalletClicked() }

        collect(spendingViewModel.detailsErrors) {
            cardHeaderAdapter.show(it, false)
        }
        collect(spendingViewModel.loadErrors) {
            actionHandler.show(it, spendingViewModel::onRetryClicked)
        }
        collect(spendingViewModel.biometricUnlockedFlow) { it ->
            activity?.window?.apply {
                // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
                // It follows biometricUnlockedFlow: it is set when the flow emits true and cleared
                // when it emits false.
                if (it) setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                else clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        collect(spendingViewModel.imageFlow) {
            card_back.setImageDrawable(it)
        }
        // true flips the card to its back, which shows the drawable set from imageFlow; false
        // flips it to the front.
        collect(spendingViewModel.biometricUnlockedState) {
            when (it) {
                true -> card_flipper.showBack()
                false -> card_flipper.showFront()
            }
        }
        collect(spendingViewModel.cardDetailsButtonText) {
            card_details_button.text = it
        }

        // Each request goes to cardsViewModel.authenticate 100 ms later on the main looper,
        // together with this fragment. The outcome returns through resultFlow just below.
        collect(spendingViewModel.navigationFlow) { request ->
            Handler(Looper.getMainLooper()).postDelayed({
                cardsViewModel.authenticate(this, request)
            }, 100)
        }
        collect(cardsViewModel.resultFlow) {
            spendingViewModel.handleCardCallback(it)
        }

        // isInvisible keeps the view's layout space, so showing or hiding the button or its
        // loading indicator does not shift the card header.
        collect(spendingViewModel.reloadFlow) {
            card_details_button.isInvisible = !it
        }

        collect(spendingViewModel.imageOrDetailsFlow) {
            card_details_loading_indicator.isInvisible = !it
        }

        collect(spendingViewModel.limitsStateAlias) {
            // Every emission opens a new CardDetailsBottomSheetFragment; the emitted value itself
            // is not used.
            navigator.show(CardDetailsBottomSheetFragment())
        }

        // Three text fields are filled from three separate flows; each flow's value goes straight
        // into the matching TextView.
        collect(spendingViewModel.accountsWithHistoryFlow) {
            bsb.text = it
        }
        collect(spendingViewModel.balancesFlowWrapper) {
            account_number.text = it
        }
        collect(spendingViewModel.summaryFlowWrapper) {
            routing_number.text = it
        }
        // Visibility of the copy and share controls follows four boolean flows, one per control.
        collect(spendingViewModel.australiaRegionFilter) {
            copy_routing_number.isVisible = it
        }
        collect(spendingViewModel.isAustraliaRegion) {
            copy_bsb.isVisible = it
        }
        collect(spendingViewModel.isUsRegion) {
            see_external_funding_limits.isVisible = it
        }
        collect(spendingViewModel.showAustraliaNotice) {
            share_account_details.isVisible = it
        }
        // true sets the unlock label and checks the switch; false sets the lock label and unchecks
        // it.
        collect(spendingViewModel.selectedCardFlow) {
            lock_card_label.text =
                if (it) getString(R.string.spending_account_management_label_unlock_card) else getString(R.string.spending_account_management_label_lock_card)
            lock_card_switch.isChecked = it
        }
        // One LoadingDialog is made per view, and combinedDetailsFlow shows or dismisses it.
        val cardsAndDetailsDialog = LoadingDialog.create(this)
        collect(spendingViewModel.combinedDetailsFlow) { isLoading ->
            if (isLoading) cardsAndDetailsDialog.show() else cardsAndDetailsDialog.dismiss()
        }
        // Example: true hides every remaining card view and shows every remaining shimmer
        // placeholder; false does the reverse.
        collect(spendingViewModel.cardsAndDetailsFlow) { cardsAndDetailsLoading ->
            cardViews.forEach { it.isInvisible = cardsAndDetailsLoading }
            shimmerViews.forEach { it.isInvisible = !cardsAndDetailsLoading }
        }
        collect(spendingViewModel.selectedAccountFlow) { hidden ->
            cardHeaderViews.forEach { it.isGone = hidden }
        }
        collect(spendingViewModel.uiStateFlowWrapper) {
            card_pin.isVisible = it
        }
        // While true, a spinner replaces the switch and the row is disabled, so repeated taps
        // cannot reach onLockCardClicked. The drawable state is refreshed first so the row redraws
        // in its new state.
        collect(spendingViewModel.isRefreshing) {
            lock_card.refreshDrawableState()
            lock_card_loading_indicator.isInvisible = !it
            lock_card_switch.isInvisible = it
            lock_card.isEnabled = !it
        }
        collect(spendingViewModel.uiStateFlow) {
            activate_physical_card_button.isVisible = it
        }
        collect(spendingViewModel.feesState) {
            // Navigation events go to the shared AppCoordinator actions. Only the two PIN actions
            // carry a value, the card id taken from the emission.
            mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.CardActivation)
        }
        collect(spendingViewModel.cardPinSetupFlow) {
            mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.ChangeCardPin(it))
        }
        collect(spendingViewModel.offersState) {
            val cardId = it
            mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.AuChangeCardPin(cardId))
        }
        collect(spendingViewModel.isUsRegionFlag) {
            // misc_section is also hidden in the AU branch above, but this collector can show it
            // again whenever isUsRegionFlag emits true.
            misc_section.isVisible = it
        }
        collect(spendingViewModel.alertsState) {
            mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.ReplaceCard)
        }
        collect(spendingViewModel.statementsState) {
            mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.Statements)
        }
        // The add-to-wallet button and the already-added notice are driven by two separate flows.
        collect(spendingViewModel.dismissedFlow) {
            add_to_google_pay_button.isVisible = it
        }
        collect(spendingViewModel.dismissedStateAlias) {
            already_added_to_google_wallet.isVisible = it
        }
        collect(spendingViewModel.transactionsFlow) {
            // Tokenization requests go out through requestViewModel's two channels, and the
            // results come back through tokenResults to handleTokenResult.
            requestViewModel.requestChannel.emit(it)
        }
        collect(spendingViewModel.scrollPositionFlow) {
            requestViewModel.cardRequestChannel.emit(it)
        }
        collect(requestViewModel.tokenResults) {
            spendingViewModel.handleTokenResult(it)
        }
        collect(spendingViewModel.retryStateAlias) {
            // The emitted text is shared as text/plain through the system chooser, with no chooser
            // title.
            val intent = Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, it)
                    type = "text/plain"
                }, null
            )
            startActivitySafely(intent)
        }
    }

    private companion object {
        /**
         * The same key is written by Factory.newInstance and read when spendingViewModel is
         * created.
         */
        const val CARD_DETAILS_KEY = "card_details"
    }
}
