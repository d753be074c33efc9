/*
 * Builds a bills overview screen as one scrolling list, made by chaining several section adapters
 * in a ConcatAdapter under a collapsing page header. BillsOverviewViewModel drives it: each of its
 * flows is collected into an adapter field, followed by notifyDataSetChanged or setVisible, and
 * user clicks go back to the view model through the lambdas passed to each adapter. One-shot event
 * flows are either handed to the activity-scoped MainViewModel for navigation or shown as bottom
 * sheets through a shared host. View references exist only between onViewCreated and
 * onDestroyView.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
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
import com.minolia.douughapp.main.AppCoordinator as MainViewModel
import app.sdk.ErrorSnackBarLauncher as ActivityLauncherHelper
import app.sdk.InformationalBottomSheetDialogFragment as InfoBottomSheet
import app.sdk.PaddingItemDecoration as SpacingItemDecoration
import app.sdk.SpendingTypeDialog as TransferTypeBottomSheet
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lifecycle calls drive the view model: onStart refreshes the data, onResume forwards to it, and
 * onStop stops it before the base class stops.
 */
class BillsOverviewFragment : BaseFragment() {

    // region fields
    private var pageHeader: PageHeaderAppBarLayout? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment never holds a view that
     * has been torn down.
     */
    private var recyclerView: RecyclerView? = null
    private var fakeNavigationBar: View? = null
    /**
     * The recycler's own bottom padding from the layout, kept so applyPadding adds the inset to
     * this base value each time; with a base of 16px and an inset of 48px the result is 64px on
     * every call, rather than growing to 112px on a second call.
     */
    private var bottomPadding: Int = 0

    /**
     * Injected through Koin and scoped to this fragment, while mainViewModel is shared with the
     * host activity and handles cross-screen navigation.
     */
    val viewModel: BillsOverviewViewModel by viewModel()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Shows and dismisses the info, month and transfer type sheets opened below, so the pickers
     * can close themselves after a selection.
     */
    private val viewModelHolder = BottomSheetHost(this)
    private val navigator = ActivityLauncherHelper(this)
    // endregion

    // region UI
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        // Clears the root's bottom padding so the list can draw behind the system navigation bar;
        // the inset is applied to the list's padding instead.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )
        // The safe call leaves a not-yet-bound or destroyed view untouched.
        recyclerView?.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                bottomPadding + insets.bottom
            )
        }

        // Sizes the placeholder view to the system bar height so it covers exactly the inset area.
        fakeNavigationBar?.updateLayoutParams {
            height = insets.bottom
        }
    }
    // endregion

    // region Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_bills_overview, container, false)
    }

    override fun onDestroyView() {
        pageHeader = null
        recyclerView = null
        fakeNavigationBar = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
        // Expanding the header and scrolling to position 0 means the screen reopens at the top
        // each time it becomes visible.
        pageHeader?.setExpanded(true, true)
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        pageHeader = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)

        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val availableBalanceValue = view.findViewById<TextView>(R.id.available_balance_text)
        val infoIcon = view.findViewById<ImageView>(R.id.info_icon)

        // keep for padding
        bottomPadding = checkNotNull(recyclerView).paddingBottom

        // Held as lists so the loading collector can flip every balance view and every shimmer
        // placeholder together.
        val balanceHeaderViews = listOf(availableBalanceValue)
        val shimmerBalanceHeaderViews = listOf(view.findViewById<View>(R.id.shimmer_available_balance_text))
        infoIcon.setOnClickListener { viewModel.onInfoHeaderClicked() }

        val balanceHeaderAdapter = BalanceHeaderAdapter(
            { viewModel.onTransferButtonClicked() },
            { viewModel.onSeeAccountDetailsClicked() },
            { viewModel.onSeeCardDetailsClicked() }
        )

        val segmentedPickerAdapter = SegmentedPickerAdapter2(
            onOptionClicked = { viewModel.onListTypeOptionClicked(it) },
            onInfoClicked = { viewModel.onInfoHeaderClicked() },
            onSeeAllClicked = { viewModel.onActivityHeaderClicked() }
        )

        val upcomingBillsAdapter = UpcomingBillsAdapter(
            imageLoader = viewModel.imageLoader,
            onBillClicked = { viewModel.onBillGroupClicked(it) }
        )

        val transactionListAdapter = TransactionListAdapter(
            imageLoader = viewModel.imageLoader,
            onTransactionClicked = { viewModel.onTransactionClicked(it) }
        )

        // Accent colour resolved once and passed to BottomLineDecoration.
        val mainAccentIconHexc = ContextCompat.getColor(requireContext(), R.color.candy_20)

        val billsOverviewStepsAdapter = BillsOverviewStepsAdapter(
            { viewModel.onEmptyStateCurrentStepClicked() }
        )

        val viewAllAdapter = TextAdapter(
            onClicked = { viewModel.onShowPreviousMonthClicked() }
        )

        val titleAdapter = SubtitleAdapter()

        val loadingAdapter = LoadingAdapter()

        val recycler = checkNotNull(recyclerView)
        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(BillsDividerDecoration(requireContext()))
            addItemDecoration(SpacingItemDecoration(dimenPx(R.dimen.padding_large)))
            addItemDecoration(BottomLineDecoration(requireContext(), mainAccentIconHexc))

            // The argument order is the on-screen order of the sections, from the balance header
            // to the previous-month button. Isolated view types keep two adapters that reuse the
            // same type int from sharing view holders. ISOLATED_STABLE_IDS remaps each adapter's
            // ids so equal ids in different sections don't collide, which requires every
            // sub-adapter to report stable ids.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
                balanceHeaderAdapter,
                segmentedPickerAdapter,
                titleAdapter,
                billsOverviewStepsAdapter,
                loadingAdapter,
                upcomingBillsAdapter,
                transactionListAdapter,
                viewAllAdapter
            )
        }

        recycler.setUpScrollBehavior()
        // Links the header to the list so scrolling the list collapses and expands the header.
        checkNotNull(pageHeader).linkScrollingView(recycler)
        val header = checkNotNull(pageHeader)
        // While the header collapses, the title and balance shrink toward the given scale factors
        // and fade, and the info icon is offset by 22dp.
        header.scaleOnCollapse(pageTitle, 0.5f, 1, 80)
        header.alignOnCollapse(pageTitle)
        header.fadeOnCollapse(pageTitle)
        header.scaleOnCollapse(availableBalanceValue, 0.58f, 1, 48)
        header.fadeOnCollapse(availableBalanceValue)
        header.offsetOnCollapse(infoIcon, 22.dpToPx(header))

        closeIcon.setOnClickListener { mainViewModel.onCloseClicked() }

        // launchWhenStarted suspends observeListItems whenever the view lifecycle drops below
        // STARTED and cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeListItems()
        }

        // A null steps value hides the empty-state steps section entirely instead of showing it
        // with no steps.
        collectWithLifecycle(viewModel.progressState) {
            billsOverviewStepsAdapter.steps = it
            billsOverviewStepsAdapter.notifyDataSetChanged()
            billsOverviewStepsAdapter.setVisible(it != null)
        }
        // The summary row appears only when there is text to show.
        collectWithLifecycle(viewModel.summaryText) {
            titleAdapter.text = it
            titleAdapter.notifyDataSetChanged()
            titleAdapter.setVisible(it != null)
        }
        collectWithLifecycle(viewModel.pickerHeaderTitle) {
            segmentedPickerAdapter.headerTitle = it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.pickerInfoIconRes) {
            segmentedPickerAdapter.infoIconRes = it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.pickerHeaderActionText) {
            segmentedPickerAdapter.headerActionText = it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        // The picker owns a mutable options list, so it is cleared and refilled rather than
        // replaced.
        collectWithLifecycle(viewModel.options) {
            segmentedPickerAdapter.options.clear()
            segmentedPickerAdapter.options += it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.selectedIndex) {
            segmentedPickerAdapter.selectedIndex = it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        // the balance text and its shimmer placeholder swap while the balance loads
        collectWithLifecycle(viewModel.isBalanceLoading) { isLoading ->
            balanceHeaderViews.forEach {
                // INVISIBLE rather than GONE keeps the header's space reserved, so swapping to the
                // shimmer does not shift the layout.
                it.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
            shimmerBalanceHeaderViews.forEach {
                it.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
            }
            balanceHeaderAdapter.isLoading = isLoading
            balanceHeaderAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.isListLoading) {
            // The same flag shows the loading row and tells the picker the list is loading.
            loadingAdapter.setVisible(it)
            segmentedPickerAdapter.isLoading = it
            segmentedPickerAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.showUpcomingBills) {
            upcomingBillsAdapter.setVisible(it)
        }
        collectWithLifecycle(viewModel.upcomingBills) {
            // The adapter owns its item list, so each emission replaces the contents in place.
            upcomingBillsAdapter.items.clear()
            upcomingBillsAdapter.items += it
            upcomingBillsAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.showTransactions) {
            transactionListAdapter.setVisible(it)
        }
        collectWithLifecycle(viewModel.transactions) {
            transactionListAdapter.setItems(it)
        }
        collectWithLifecycle(viewModel.showPreviousMonthButton) {
            viewAllAdapter.setVisible(it)
        }
        collectWithLifecycle(viewModel.previousMonthButtonText) {
            viewAllAdapter.text = it
            viewAllAdapter.notifyDataSetChanged()
        }
        // The balance value goes straight into the header text view, while the description is
        // rendered by the balance header adapter.
        collectWithLifecycle(viewModel.balance) {
            availableBalanceValue.text = it.availableBalance
            balanceHeaderAdapter.description = it.description
            balanceHeaderAdapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.showAccountActions) {
            // Rebinding happens only when the flag actually changes, which avoids redundant full
            // refreshes of the header section.
            if (balanceHeaderAdapter.showAccountActions != it) {
                balanceHeaderAdapter.showAccountActions = it
                balanceHeaderAdapter.notifyDataSetChanged()
            }
        }
        collectWithLifecycle(viewModel.showCardActions) {
            if (balanceHeaderAdapter.showCardActions != it) {
                balanceHeaderAdapter.showCardActions = it
                balanceHeaderAdapter.notifyDataSetChanged()
            }
        }
        collectWithLifecycle(viewModel.errorState) {
            // The error is shown with onRetryClicked as its retry action.
            navigator.showError(it, viewModel::onRetryClicked)
        }
        collectWithLifecycle(viewModel.infoSheetEvents) {
            viewModelHolder.show(InfoBottomSheet.newInstance(it))
        }
        collectWithLifecycle(viewModel.accountDetailsEvents) {
            // false opens account details and true, below, opens card details.
            mainViewModel.openAccountDetails(false)
        }
        collectWithLifecycle(viewModel.cardDetailsEvents) {
            mainViewModel.openAccountDetails(true)
        }
        // Each remaining navigation event is forwarded unchanged to the activity-scoped
        // coordinator.
        collectWithLifecycle(viewModel.fundAccountEvents) {
            mainViewModel.openFundAccount()
        }
        collectWithLifecycle(viewModel.transferEvents) {
            mainViewModel.openTransfer(it)
        }
        collectWithLifecycle(viewModel.paySomeoneEvents) {
            mainViewModel.openPaySomeone(it)
        }
        collectWithLifecycle(viewModel.transactionEvents) {
            mainViewModel.openTransaction(it)
        }
        collectWithLifecycle(viewModel.billGroupEvents) {
            mainViewModel.openBillGroup(it)
        }
        collectWithLifecycle(viewModel.jarEvents) {
            mainViewModel.openJar(it)
        }
        collectWithLifecycle(viewModel.monthPickerEvents) { initialDate ->
            val monthPicker = MonthPickerBottomSheet.newInstance(initialDate.monthValue, initialDate.year)
            monthPicker.onMonthSelected = { date ->
                viewModel.onMonthSelected(date)
                viewModelHolder.dismiss()
            }
            viewModelHolder.show(monthPicker)
        }
        collectWithLifecycle(viewModel.transferTypePickerEvents) {
            // Same pattern as the month picker: the selection goes to the view model and the host
            // dismisses the sheet.
            val transferTypePicker = TransferTypeBottomSheet()
            transferTypePicker.onTypeSelected = { type ->
                viewModel.onTransferTypeSelected(type)
                viewModelHolder.dismiss()
            }
            viewModelHolder.show(transferTypePicker)
        }
        collectWithLifecycle(viewModel.activityCommands) {
            // requireActivity throws if the fragment is not attached when a command arrives.
            it.execute(requireActivity())
        }
    }
    // endregion

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
