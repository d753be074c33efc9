/*
 * Shows a spending account screen: a collapsing header with the available balance above one
 * RecyclerView that stacks six adapters. onViewCreated looks up the views, builds adapters whose
 * clicks call the screen's view model, then collects its flows. State flows write into adapter
 * fields and redraw. Event flows open bottom sheets or pass navigation to the activity-scoped
 * AppCoordinator. The view fields are set in onViewCreated and cleared in onDestroyView, and
 * applyPadding depends on the bottomPadding captured there.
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
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpendingAccountOverviewFragment : BaseFragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Scoped to the activity, so it is shared beyond this fragment. Here it is used only to start
     * navigation.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    /**
     * Resolved through Koin and scoped to this fragment. It supplies every state and event flow
     * collected below.
     */
    val spendingViewModel by viewModel<SpendingAccountOverviewViewModel>()
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)
    private val bottomSheetHost = BottomSheetHost(this)

    /**
     * These hold views and are non-null only between onViewCreated and onDestroyView, so each use
     * goes through ?. or checkNotNull.
     */
    private var pageHeader: PageHeaderAppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private var fakeNavigationBar: View? = null
    /**
     * The list's bottom padding from the layout, saved once so applyPadding can add insets to the
     * original value.
     */
    private var bottomPadding = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_spending_account_overview, container, false)

    /**
     * Drops the view references so the destroyed view hierarchy is not kept alive while the
     * fragment instance lives on.
     */
    override fun onDestroyView() {
        recyclerView = null
        pageHeader = null
        fakeNavigationBar = null
        super.onDestroyView()
    }

    /**
     * The bottom inset is moved off the root and into the list and the fake bar. For example, with
     * a layout padding of 16 px and a 48 px inset, the list gets 64 px of bottom padding and the
     * bar gets 48 px of height.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        // Any bottom padding that super.applyPadding put on the root is removed here, so the inset
        // is counted only once, through the views below.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )

        // Uses the saved bottomPadding instead of the current paddingBottom, so repeated calls
        // replace the inset rather than stacking it.
        recyclerView?.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                bottomPadding + insets.bottom
            )
        }

        // The bar's height tracks the system bottom inset, so it fills the area behind the
        // navigation bar.
        fakeNavigationBar?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = insets.bottom
        }
    }

    override fun onResume() {
        super.onResume()
        spendingViewModel.onScreenResumed()
    }

    /**
     * Every time the screen becomes visible, the header is expanded and the list scrolls back to
     * the first item.
     */
    override fun onStart() {
        super.onStart()
        spendingViewModel.onScreenStarted()
        pageHeader?.setExpanded(true, true)
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onStop() {
        // The view model is told before super.onStop runs.
        spendingViewModel.onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        pageHeader = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        val closeIcon: View = view.findViewById(R.id.close_icon)
        val pageTitle: TextView = view.findViewById(R.id.page_title)
        val availableBalanceText: TextView = view.findViewById(R.id.available_balance_text)
        val infoIcon: ImageView = view.findViewById(R.id.info_icon)
        val shimmerAvailableBalanceText: View = view.findViewById(R.id.shimmer_available_balance_text)

        // Throws IllegalStateException if the layout has no recycler_view. The value is read here,
        // before any inset has been added to this view's padding.
        bottomPadding = checkNotNull(recyclerView).paddingBottom

        // Kept as lists so the loading toggle below treats each balance view and its shimmer
        // alike.
        val balanceItems = listOf(availableBalanceText)
        val shimmerBalanceItems = listOf(shimmerAvailableBalanceText)

        infoIcon.setOnClickListener { spendingViewModel.onInfoClicked() }

        // Method references send header button clicks straight to the view model.
        val accountItemsAdapter = AccountHeaderAdapter(
            spendingViewModel::onTransferButtonClicked,
            spendingViewModel::onFundButtonClicked,
            spendingViewModel::onSeeAccountDetailsClicked,
            spendingViewModel::onSeeCardDetailsClicked
        )

        // Besides its three click callbacks, the adapter receives the view model's
        // showGlobalSpendingTarget value.
        val overviewAdapter = SpendingOverviewAdapter(
            spendingViewModel::onListTypeOptionClicked,
            spendingViewModel::onChangeDateRangeClicked,
            spendingViewModel::onGlobalSpendingTargetClicked,
            spendingViewModel.showGlobalSpendingTarget
        )

        val categorySpendingAdapter = CategorySpendingAdapter(
            spendingViewModel.imageLoader,
            spendingViewModel::onCategoryClicked
        )
        val transactionListAdapter = TransactionListAdapter(
            spendingViewModel.imageLoader,
            spendingViewModel::onTransactionClicked
        )

        val shimmerAdapter = SpendingAccountShimmerAdapter()
        val textAdapter = TextAdapter(spendingViewModel::onShowPreviousMonthClicked)

        val recycler = checkNotNull(recyclerView)
        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The order of the adapters is the order on screen: account header, overview, overview
            // shimmer, categories, transactions, then previous-month text. Isolated view types and
            // stable IDs keep equal type numbers or IDs from different adapters apart.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                accountItemsAdapter,
                overviewAdapter,
                shimmerAdapter,
                categorySpendingAdapter,
                transactionListAdapter,
                textAdapter
            )
            applyDefaults()
            addItemDecoration(
                PaddingItemDecoration(
                    resolveDimension(R.dimen.padding_large)
                )
            )
            addItemDecoration(
                BottomLineDecoration(
                    requireContext(),
                    ContextCompat.getColor(requireContext(), R.color.primary_purple_10)
                )
            )
        }

        // Ties the header's lifted state to this list's scroll position.
        checkNotNull(pageHeader).liftOnScroll(recycler)

        checkNotNull(pageHeader).apply {
            // As the header collapses, the title and the balance text each scale with their own
            // factor and fade. The title is also centred.
            scaleOnScroll(pageTitle, 0.5f, Gravity.CENTER_HORIZONTAL, 80)
            centerOnScroll(pageTitle)
            fadeOnScroll(pageTitle)

            scaleOnScroll(availableBalanceText, 0.58f, Gravity.CENTER_HORIZONTAL, 48)
            fadeOnScroll(availableBalanceText)

            // The info icon only moves with the scroll, by 22 dp converted to pixels.
            offsetOnScroll(infoIcon, dpToPx(22, this))
        }

        closeIcon.setOnClickListener {
            // Closing goes through the activity's back handling rather than through the
            // coordinator.
            requireActivity().onBackPressed()
        }

        // observeSpendingData runs only while the view lifecycle is at least STARTED. It is
        // suspended below that and cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            spendingViewModel.observeSpendingData()
        }

        // Each overview field arrives from its own flow. Every update redraws the whole overview
        // adapter.
        collectFlow(spendingViewModel.overviewText) { value ->
            overviewAdapter.text = value
            overviewAdapter.notifyDataSetChanged()
        }

        collectFlow(spendingViewModel.overviewTitle) { value ->
            overviewAdapter.title = value
            overviewAdapter.notifyDataSetChanged()
        }

        collectFlow(spendingViewModel.totals) { value ->
            overviewAdapter.totals = value
            overviewAdapter.notifyDataSetChanged()
        }

        // The options list is refilled in place because the adapter owns the list instance.
        collectFlow(spendingViewModel.listTypeOptions) { value ->
            overviewAdapter.options.clear()
            overviewAdapter.options.addAll(value)
            overviewAdapter.notifyDataSetChanged()
        }

        collectFlow(spendingViewModel.selectedListType) { value ->
            overviewAdapter.selectedOptionIndex = value
            overviewAdapter.notifyDataSetChanged()
        }

        // While the balance loads, the text is hidden and its shimmer shown, and the other way round
        collectFlow(spendingViewModel.isBalanceLoading) { isLoading ->
            balanceItems.forEach { v ->
                v.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
            // INVISIBLE rather than GONE keeps the space of both the text and the shimmer, so
            // swapping them does not move the header layout.
            shimmerBalanceItems.forEach { v ->
                v.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
            }
            // The account header row in the list follows the same loading flag.
            accountItemsAdapter.isLoading = isLoading
            accountItemsAdapter.notifyDataSetChanged()
        }

        // One flag shows the shimmer adapter and puts the overview into loading state together.
        collectFlow(spendingViewModel.isOverviewLoading) { isShown ->
            shimmerAdapter.setLoading(isShown)
            overviewAdapter.isLoading = isShown
            overviewAdapter.notifyDataSetChanged()
        }

        collectFlow(spendingViewModel.isCategoriesLoading) { value ->
            categorySpendingAdapter.setLoading(value)
        }

        collectFlow(spendingViewModel.isTransactionsLoading) { value ->
            transactionListAdapter.setLoading(value)
        }

        // A single balance value feeds both the header text and the account row in the list.
        collectFlow(spendingViewModel.balance) { value ->
            availableBalanceText.text = value.availableBalance
            accountItemsAdapter.text = value.accountBalance
            accountItemsAdapter.notifyDataSetChanged()
        }

        collectFlow(spendingViewModel.categories) { value ->
            categorySpendingAdapter.items.clear()
            categorySpendingAdapter.items.addAll(value)
            categorySpendingAdapter.notifyDataSetChanged()
        }

        // Transactions go through submitItems instead of a field write and a full redraw.
        collectFlow(spendingViewModel.transactions) { value ->
            transactionListAdapter.submitItems(value)
        }

        collectFlow(spendingViewModel.isPreviousMonthLoading) { value ->
            textAdapter.setLoading(value)
        }

        collectFlow(spendingViewModel.previousMonthText) { value ->
            textAdapter.text = value
            textAdapter.notifyDataSetChanged()
        }

        // Each error gets a snackbar whose retry action calls onRetryClicked.
        collectFlow(spendingViewModel.errors) { value ->
            errorSnackBarLauncher.show(value, spendingViewModel::onRetryClicked)
        }

        collectFlow(spendingViewModel.monthPickerEvents) {
            val month = it.monthValue
            val year = it.year

            // The picker opens at the month and year taken from the emitted value.
            val monthPicker = MonthPickerBottomSheet.newInstance(month, year)
            // The chosen date is written directly into the view model's selectedDate, and then the
            // sheet is closed.
            monthPicker.onDateSelected = { selectedDate ->
                spendingViewModel.selectedDate.value = selectedDate
                bottomSheetHost.dismissDialog()
            }
            bottomSheetHost.showDialog(monthPicker)
        }

        collectFlow(spendingViewModel.payOptionsEvents) {
            val dialog = SpendingTypeDialog()
            // The chosen payment type goes to the view model before the dialog is dismissed.
            dialog.onTypeSelected = { type ->
                spendingViewModel.onPaymentTypeSelected(type)
                bottomSheetHost.dismissDialog()
            }
            bottomSheetHost.showDialog(dialog)
        }

        // The event flows from here on only forward navigation to the coordinator, passing along
        // any ids or dates they carry.
        collectFlow(spendingViewModel.fundEvents) {
            mainViewModel.openFundAccount()
        }

        collectFlow(spendingViewModel.transferEvents) { accountId ->
            mainViewModel.openTransfer(accountId)
        }

        collectFlow(spendingViewModel.paySomeoneEvents) { account ->
            mainViewModel.openPaySomeone(account)
        }

        collectFlow(spendingViewModel.accountDetailsEvents) {
            // Account details and card details use the same AccountDetails action. The flag is
            // false for the account and true for the card.
            mainViewModel.coordinatorActions.emit(
                AppCoordinator.CoordinatorAction.AccountDetails(false)
            )
        }

        collectFlow(spendingViewModel.cardDetailsEvents) {
            mainViewModel.coordinatorActions.emit(
                AppCoordinator.CoordinatorAction.AccountDetails(true)
            )
        }

        collectFlow(spendingViewModel.transactionEvents) {
            mainViewModel.openTransaction(it)
        }

        collectFlow(spendingViewModel.categoryEvents) {
            // The category screen gets the category id and the date from the event, so it opens on
            // the same period.
            mainViewModel.openCategoryTransactions(it.categoryId, it.date)
        }

        collectFlow(spendingViewModel.tutorialEvents) {
            mainViewModel.showTutorial(it)
        }

        collectFlow(spendingViewModel.globalSpendingTargetEvents) {
            mainViewModel.openGlobalSpendingTarget(it.targetId, it.date)
        }
    }
}
