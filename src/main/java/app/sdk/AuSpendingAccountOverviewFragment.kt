/*
 * Shows a spending account screen with a collapsing page header holding the title and available
 * balance, above one RecyclerView that chains five adapters into a ConcatAdapter. onViewCreated
 * wires each adapter callback to SpendingOverviewViewModel. It then collects the view model's
 * flows to push text, loading state and lists into the adapters and header views, and turns
 * one-off events into bottom sheets or navigation through the activity-scoped AppCoordinator. Card
 * authentication makes a round trip through the activity-scoped CardViewModel. onStart and onStop
 * resume and pause the view model's collection, and onDestroyView drops the held views.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The view fields are set in onViewCreated and nulled in onDestroyView, so they are only valid
 * between those two callbacks. Code that can run outside that window, such as applyPadding,
 * reaches them through let.
 */
class AuSpendingAccountOverviewFragment : BaseFragment() {

    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity, and
     * navigation goes through the coordinator that the activity holds.
     */
    private val accountViewModel: AppCoordinator by activityViewModels()
    /**
     * Koin's viewModel() scopes this instance to this fragment, unlike the two activity-scoped
     * view models beside it.
     */
    private val spendingViewModel: SpendingOverviewViewModel by viewModel()
    /**
     * Activity-scoped, so its events and state outlive this fragment's view and are shared with
     * other fragments of the same activity that request this type.
     */
    private val cardDetailsViewModel: CardViewModel by activityViewModels()

    private var recyclerView: RecyclerView? = null
    private var pageHeaderLayout: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null

    /**
     * The layout's own bottom padding, captured once in onViewCreated. applyPadding adds the inset
     * to this base instead of to the current padding, so repeated inset passes don't pile up: a
     * 16px base and a 48px inset give 64px every time.
     */
    private var recyclerBottomPadding: Int = 0

    /**
     * Both helpers are built with this fragment when it is constructed. Errors go through
     * navigationBridge, and every sheet or dialog on this screen goes through eventDispatcher.
     */
    private val navigationBridge = ErrorSnackBarLauncher(this)
    private val eventDispatcher = BottomSheetHost(this)

    companion object {
        const val INIT_MARKER = 0
    }

    /**
     * Moves the bottom system inset off the root view and onto the list and the spacer view, so
     * the list can scroll behind the navigation area while its last row stays reachable.
     */
    override fun applyPadding(fragmentView: View, insets: Rect){
        super.applyPadding(fragmentView, insets)

        // Whatever bottom padding super applied to the root is reset to 0, so the inset is not
        // counted twice alongside the list padding and spacer below.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )

        // Skipped when the view is absent, that is before onViewCreated or after onDestroyView.
        recyclerView?.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                recyclerBottomPadding + insets.bottom
            )
        }

        fakeNavigationBar?.let {
            val fakeNavigationBarParams = it.layoutParams as ViewGroup.LayoutParams

            // The spacer is exactly as tall as the bottom inset: a 48px gesture bar gives a 48px
            // spacer, and an inset of 0 collapses it.
            fakeNavigationBarParams.height = insets.bottom

            it.layoutParams = fakeNavigationBarParams
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.frag_au_spending_account_overview,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        pageHeaderLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val availableBalanceValue = view.findViewById<TextView>(R.id.available_balance_text)
        val infoIcon = view.findViewById<ImageView>(R.id.info_icon)
        val shimmerAvailableBalanceTextView =
            view.findViewById<View>(R.id.shimmer_available_balance_text)

        // This is read before any list padding is changed here, so it holds the layout's value.
        // checkNotNull fails at once if the layout has no recycler_view.
        recyclerBottomPadding = checkNotNull(recyclerView).paddingBottom

        // Kept as lists so the loadingFlow collector below can flip each group as a whole.
        val balanceDisplayViews = listOf(availableBalanceValue)

        val shimmerViews = listOf<View>(shimmerAvailableBalanceTextView)

        infoIcon.setOnClickListener {
            onInfoClicked()
        }

        // Every row action is a method reference into the view model, so clicks become view model
        // calls and any resulting navigation comes back as an event flow.
        val actionsAdapter = SpendingActionsAdapter(
            onPaySomeone = spendingViewModel::onPaySomeoneClicked,
            onSpotMe = spendingViewModel::onSpotMeClicked,
            onSeeAccountDetails = spendingViewModel::onSeeAccountDetailsClicked,
            onSeeCardDetails = spendingViewModel::onSeeCardDetailsClicked,
            onChangeMode = spendingViewModel::onChangeModeClicked,
            onDismissBanner = spendingViewModel::onDismissPayLaterBannerClicked
        )

        val spendingHeaderAdapter = SpendingHeaderAdapter(
            spendingViewModel::onStockbackClicked,
            spendingViewModel::onChangeDateRangeClicked,
            spendingViewModel::onGlobalSpendingTargetClicked,
            spendingViewModel.isSpendingTargetEnabled
        )

        val spendingContentAdapter = TransactionListAdapter(
            imageLoader = spendingViewModel.imageLoader,
            onTransactionClicked = spendingViewModel::onTransactionClicked
        )

        val spendingSpendingFooterAdapter =
            TextAdapter(spendingViewModel::onShowPreviousMonthClicked)

        val shimmerAdapter = SpendingAccountShimmerAdapter()

        val recycler = checkNotNull(recyclerView)
        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            (
                arrayOf(
                    actionsAdapter,
                    spendingHeaderAdapter,
                    shimmerAdapter,
                    spendingContentAdapter,
                    spendingSpendingFooterAdapter
                )
                ).let {
                // With isolated view types and isolated stable ids, the child adapters can reuse
                // the same view type numbers and ids without clashing. The array order is the
                // on-screen order: actions, header, shimmer, transactions, footer.
                ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(true)
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                        .build(),
                    *it
                )
            }.also {
                adapter = it
            }

            applyDefaultDecoration()
            addItemDecoration(
                SpaceItemDecoration(
                    paddingWidth = this@AuSpendingAccountOverviewFragment.dimensionPixelSize(R.dimen.padding_large)
                )
            )
            addItemDecoration(
                BottomLineDecoration(
                    requireContext(),
                    ContextCompat.getColor(requireContext(), R.color.primary_purple_10)
                )
            )
        }

        // Links the header's collapse to this list's scrolling, which the bindTitle limits below
        // depend on.
        checkNotNull(pageHeaderLayout).applyScrollBehavior(recycler)

        checkNotNull(pageHeaderLayout).run {
            // The title and the balance get different limits, 0.5 and 0.58, and different
            // gravities, so they react at different scroll points.
            bindTitle(
                pageTitle,
                percentageScrollVisibleLimit = 0.5f,
                direction = 1,
                gravity = Gravity.BOTTOM
            )
            bindFade(pageTitle)
            bindVisibility(pageTitle)

            bindTitle(
                availableBalanceValue,
                percentageScrollVisibleLimit = 0.58f,
                direction = 1,
                gravity = Gravity.TOP
            )
            bindVisibility(availableBalanceValue)
            // The info icon is bound with a size of 22 dp converted to pixels.
            bindIcon(infoIcon, 22.dpToPx(this))
        }

        closeIcon.setOnClickListener {
            onCloseClicked()
        }

        // Runs in the view's lifecycle scope, so observeAccount is suspended below STARTED and
        // cancelled with the view rather than with the fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            spendingViewModel.observeAccount()
        }
        // Each of the four collectors that start here writes one header text field into
        // spendingHeaderAdapter.
        collect(spendingViewModel.headerFlow, spendingHeaderAdapter::setStockbackEarnedText)
        collect(spendingViewModel.subtitleFlow) { spendingHeaderAdapter.subtitleText = it }
        collect(spendingViewModel.spentThisMonthText) {
            spendingHeaderAdapter.spentThisMonthText = it
        }
        collect(spendingViewModel.spendingTargetHeader) {
            spendingHeaderAdapter.spendingTargetText = it
        }
        collect(spendingViewModel.loadingFlow) { isLoading ->
            // Balance text and its shimmer swap places while loading
            balanceDisplayViews.forEach { view ->
                view.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }

            // The shimmer takes the opposite visibility to the balance. INVISIBLE rather than GONE
            // keeps both views' space, so the header does not shift when loading ends.
            shimmerViews.forEach { view ->
                view.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
            }

            actionsAdapter.showShimmer = isLoading
        }

        collect(spendingViewModel.payLaterBannerVisible, actionsAdapter::setShowPayLaterBanner)

        collect(spendingViewModel.payPersonEnabled, actionsAdapter::setPaySomeoneEnabled)

        // List loading drives two things at once: the shimmer rows in the list and the header
        // adapter's own shimmer.
        collect(spendingViewModel.isListDataLoading) {
            shimmerAdapter.setVisible(it)
            spendingHeaderAdapter.showShimmer = it
        }

        // The transaction rows follow invertedLoadingFlow rather than isListDataLoading.
        collect(spendingViewModel.invertedLoadingFlow){
            spendingContentAdapter.setVisible(it)
        }

        collect(spendingViewModel.balanceFlow) { balance ->
            availableBalanceValue.text = when (balance.mode.ordinal) {
                0 -> balance.secondaryText
                1 -> balance.primaryText
                2 -> balance.secondaryText
                else -> throw NoWhenBranchMatchedException()
            }
            actionsAdapter.balanceState = balance
        }

        collect(spendingViewModel.transactionListFlow) {
            spendingContentAdapter.submitItems(it)
        }

        collect(spendingViewModel.previousMonthIndicatorEnabled) {
            spendingSpendingFooterAdapter.setEnabled(it)
        }

        collect(spendingViewModel.previousMonthLabelFlow){
            spendingSpendingFooterAdapter.setText(it)
        }

        // Each error is shown with onRetryClicked as its retry action.
        collect(spendingViewModel.errorFlow) { error ->
            navigationBridge.show(error, spendingViewModel::onRetryClicked)
        }

        collect(spendingViewModel.spendingFilterSelection){
            // The dialog opens on the month and year of the current selection. Picking a date
            // passes it to the view model and then dismisses the dialog through the same host.
            eventDispatcher.show(
                DateFilterDialog.newInstance(it.monthValue, it.year).apply {
                    onDateSelected = { date ->
                        spendingViewModel.onDateSelected(date)
                        eventDispatcher.dismiss()
                    }
                }
            )
        }

        collect(spendingViewModel.spotMeOfferEvent) { offer ->
            eventDispatcher.show(SpotMeOfferSheet.newInstance(offer))
        }

        collect(spendingViewModel.overdueInfoEvent) { info ->
            eventDispatcher.show(AccountInfoSheet.newInstance(AccountInfoState.Kind.OVERDUE, info))
        }

        collect(spendingViewModel.spendJarInfoEvent) { info ->
            eventDispatcher.show(AccountInfoSheet.newInstance(AccountInfoState.Kind.SPEND_JAR, info))
        }

        collect(spendingViewModel.navigateBackEvent) {
            accountViewModel.navigateBack()
        }

        collect(spendingViewModel.accountSelectedEvent) { accountId ->
            accountViewModel.navigator.navigate(AppCoordinator.Destination.Account(accountId))
        }

        collect(spendingViewModel.paySomeoneEvent) { accountId ->
            accountViewModel.openPaySomeone(accountId)
        }

        collect(spendingViewModel.accountDetailsEvent) {
            accountViewModel.navigator.navigate(AppCoordinator.Destination.AccountDetails(false))
        }

        collect(spendingViewModel.transactionSelectedEvent) { transactionId ->
            accountViewModel.openTransaction(transactionId)
        }

        collect(spendingViewModel.categorySelectedEvent) { selection ->
            accountViewModel.navigator.navigate(
                AppCoordinator.Destination.SpendingCategory(selection.categoryId, selection.date)
            )
        }

        // This prompt starts the tutorial only when the user continues, whereas tutorialEvent
        // below starts it without asking.
        collect(spendingViewModel.tutorialPromptEvent) { type ->
            val prompt = TutorialPromptSheet()
            prompt.onContinue = { accountViewModel.startTutorial(type) }
            eventDispatcher.show(prompt)
        }

        // Card authentication goes out through the shared CardViewModel, and the collector below
        // feeds that view model's events back through refreshOnResult.
        collect(spendingViewModel.authRequestEvent) { request ->
            cardDetailsViewModel.authenticate(request)
        }

        collect(cardDetailsViewModel.events){ action ->
            spendingViewModel.refreshOnResult(action)
        }

        collect(spendingViewModel.showCardDetailsEvent) {
            eventDispatcher.show(CardDetailsBottomSheetFragment())
        }

        collect(spendingViewModel.tutorialEvent) { type ->
            accountViewModel.startTutorial(type)
        }

        collect(spendingViewModel.spendingTargetEvent) { target ->
            accountViewModel.openSpendingTarget(target.id, target.date)
        }

        collect(spendingViewModel.payLaterEvent){
            accountViewModel.navigator.navigate(AppCoordinator.Destination.PayLater)
        }

        collect(spendingViewModel.spotMeEvent){
            accountViewModel.navigator.navigate(AppCoordinator.Destination.SpotMe)
        }

        collect(spendingViewModel.stockbackEvent){
            accountViewModel.navigator.navigate(AppCoordinator.Destination.Stockback)
        }

        collect(spendingViewModel.cardPaymentModeEvent){
            accountViewModel.navigator.navigate(AppCoordinator.Destination.CardPaymentMode(false))
        }
    }

    /**
     * The data is refreshed with false on every resume. The spend jar tutorial loads only when
     * tutorialManager reports SPEND_JAR_AU as shown.
     */
    override fun onResume(){
        super.onResume()

        spendingViewModel.refreshData(false)

        if (spendingViewModel.tutorialManager.isTutorialShown(TutorialType.SPEND_JAR_AU)){
            spendingViewModel.loadSpendJarTutorial()
        }
    }

    /**
     * Collection resumes each time the screen becomes visible. The header then expands with
     * animation and the list scrolls back to its first row.
     */
    override fun onStart(){
        super.onStart()

        spendingViewModel.resumeCollection()

        pageHeaderLayout?.setExpanded(true, true)
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Mirrors onStart: collection pauses before super.onStop.
     */
    override fun onStop(){
        spendingViewModel.pauseCollection()

        super.onStop()
    }

    /**
     * Clearing these stops the fragment from holding a destroyed view tree while it stays alive,
     * for example on the back stack.
     */
    override fun onDestroyView() {
        recyclerView = null
        pageHeaderLayout = null
        fakeNavigationBar = null

        super.onDestroyView()
    }

    /**
     * The sheet is built from string resources plus a fixed identifier string, and it is shown
     * through eventDispatcher like the other sheets.
     */
    private fun onInfoClicked() {
        val content = InformationalBottomSheetDialogFragment.newInstance(
            InfoSheetContent(
                getString(R.string.au_spending_overview_balance_info_title),
                getString(R.string.au_spending_overview_balance_info_description),
                getString(R.string.got_it),
                "spend_jar_balance_info"
            )
        )

        eventDispatcher.show(content)
    }

    /**
     * Closing goes through the back dispatcher, so any registered back callbacks run, the same as
     * a system back press.
     */
    private fun onCloseClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
