/*
 * Shows a stocks jar account screen: balances, money actions, pending orders, recent transactions
 * and links to documents, FAQs and terms. The view model loads the data when the screen resumes
 * and exposes it as flows, which onViewCreated binds to views through collect. Taps are passed to
 * the view model, which answers through effect flows; the fragment turns those into bottom sheets,
 * opened URLs or AppCoordinator navigation. The view model's collecting is switched on and off in
 * step with onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.minolia.douughapp.R
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StocksJarAccountDetailsFragment : BaseFragment() {

    /**
     * Resolved on first use, not at construction; LazyThreadSafetyMode.NONE skips locking, so
     * first access must stay on one thread, as the lifecycle callbacks here are.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StocksJarAccountDetailsViewModel>()
    }

    /**
     * Created with the fragment itself and used by the effect collectors to show the informational
     * and fund-direction bottom sheets.
     */
    private val bottomSheetHost = BottomSheetHost(this)

    /**
     * Scoped to the host activity, so every fragment using activityViewModels in that activity
     * gets the same coordinator.
     */
    private val appCoordinator by activityViewModels<AppCoordinator>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.frag_stocks_jar_account_details, container, false)
    }

    /**
     * Runs on every return to the foreground, so both accounts are reloaded each time, not only on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadInstrumentAccount()
        viewModel.loadAccount()
        // Reads the current value synchronously: transaction defaults are reset only when the
        // transactions section is shown.
        if (viewModel.transactionsLabelState.value) {
            viewModel.resetTransactionDefaults()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.startCollecting()
    }

    /**
     * The view model stops collecting before super.onStop, so it no longer works once the fragment
     * leaves the started state.
     */
    override fun onStop() {
        viewModel.stopCollecting()
        super.onStop()
    }

    /**
     * Looks up the views, wires each tap to a view model call, sets up both lists, then binds
     * every state and effect flow to its views or navigation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val walletIcon = view.findViewById<ImageView>(R.id.wallet_icon)
        val title = view.findViewById<TextView>(R.id.title)
        val headerAmount = view.findViewById<TextView>(R.id.header_amount)
        val moveMoney = view.findViewById<View>(R.id.move_money)
        val deposit = view.findViewById<View>(R.id.deposit)
        val withdraw = view.findViewById<View>(R.id.withdraw)
        val buyingPower = view.findViewById<TextView>(R.id.buying_power)
        val buyingPowerInfo = view.findViewById<View>(R.id.buying_power_info)
        val availableWithdraw = view.findViewById<TextView>(R.id.available_withdraw)
        val availableWithdrawInfo = view.findViewById<View>(R.id.available_withdraw_info)
        val unsettled = view.findViewById<TextView>(R.id.unsettled)
        val blocked = view.findViewById<TextView>(R.id.blocked)
        val accountNumber = view.findViewById<TextView>(R.id.account_number)
        val pendingOrders = view.findViewById<RecyclerView>(R.id.pending_orders)
        val seeAllPendingOrders = view.findViewById<View>(R.id.see_all_pending_orders)
        val transactions = view.findViewById<RecyclerView>(R.id.transactions)
        val seeAllTransactions = view.findViewById<View>(R.id.see_all_transactions)
        val documentsStatements = view.findViewById<View>(R.id.documents_statements)
        val faqs = view.findViewById<View>(R.id.faqs)
        val terms = view.findViewById<View>(R.id.terms)
        val transactionsLabel = view.findViewById<View>(R.id.transactions_label)
        // Grouped so the transactions list, its header label and its see-all link are always shown
        // or hidden together.
        val transactionsViews = listOf(transactions, seeAllTransactions, transactionsLabel)
        toolbar.setNavigationClickListener { handleBackPress() }
        // The flag tells the view model which button was tapped: true for move money, false for
        // deposit.
        moveMoney.setOnClickListener { viewModel.onMoneyActionsClicked(true) }
        deposit.setOnClickListener { viewModel.onMoneyActionsClicked(false) }
        withdraw.setOnClickListener { viewModel.onWithdrawalClicked() }
        seeAllPendingOrders.setOnClickListener { viewModel.onSeeAllPendingOrdersClicked() }
        seeAllTransactions.setOnClickListener { viewModel.onSeeAllTransactionsClicked() }
        buyingPowerInfo.setOnClickListener { viewModel.onBuyingPowerInfoClicked() }
        availableWithdrawInfo.setOnClickListener { viewModel.onAvailableWithdrawInfoClicked() }
        documentsStatements.setOnClickListener { viewModel.onDocumentsStatementsClicked() }
        faqs.setOnClickListener { viewModel.onFaqsClicked() }
        terms.setOnClickListener { viewModel.onTermsClicked() }
        // Pending order taps go to onPendingOrderClicked, which answers through
        // pendingOrderEffects below.
        val pendingOrdersAdapter = PendingOrderAdapter(
            viewModel.items,
            viewModel::onPendingOrderClicked
        )
        pendingOrders.setAdapter(pendingOrdersAdapter)
        val pendingOrdersItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val pendingOrdersItemDivider =
            DrawableResources.getDrawable(requireContext(), R.drawable.divider_surface0)
        // Throws IllegalArgumentException if the divider drawable cannot be loaded, so a missing
        // resource fails here rather than as a silent missing divider.
        requireNotNull(pendingOrdersItemDivider) { "Required value was null." }
        pendingOrdersItemDecoration.setDrawable(pendingOrdersItemDivider)
        pendingOrders.addItemDecoration(pendingOrdersItemDecoration)
        val transactionsAdapter = TransactionsAdapter(
            viewModel.items,
            viewModel::onTradingTransactionClicked
        )
        transactions.setAdapter(transactionsAdapter)
        val transactionsItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val transactionsItemDivider =
            DrawableResources.getDrawable(requireContext(), R.drawable.divider_surface0)
        requireNotNull(transactionsItemDivider) { "Required value was null." }
        transactionsItemDecoration.setDrawable(transactionsItemDivider)
        transactions.addItemDecoration(transactionsItemDecoration)
        collect(viewModel.titleFlow) { toolbar.setTitle(it) }
        collect(viewModel.walletIconFlow) { walletIcon.setImageDrawable(it) }
        collect(viewModel.titleTextFlow) { title.setText(it) }
        collect(viewModel.balanceFlow) { headerAmount.setText(it) }
        // true hides move money with INVISIBLE, which keeps its space, and shows deposit and
        // withdraw; false shows move money and removes the other two with GONE.
        collect(viewModel.moneyActionsVisibleFlow) {
            moveMoney.setVisibility(if (it) View.INVISIBLE else View.VISIBLE)
            deposit.setVisibility(if (it) View.VISIBLE else View.GONE)
            withdraw.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
        collect(viewModel.balanceFlow) { buyingPower.setText(it) }
        collect(viewModel.availableWithdrawFlow) { availableWithdraw.setText(it) }
        collect(viewModel.unsettledFlow) { unsettled.setText(it) }
        collect(viewModel.blockedFlow) { blocked.setText(it) }
        // Swaps the whole list and redraws every row with notifyDataSetChanged; no item-level diff
        // is done.
        collect(viewModel.pendingOrdersFlow) {
            pendingOrdersAdapter.items.clear()
            pendingOrdersAdapter.items.addAll(it)
            pendingOrdersAdapter.notifyDataSetChanged()
        }
        collect(viewModel.transactionsFlow) {
            transactionsAdapter.items.clear()
            transactionsAdapter.items.addAll(it)
            transactionsAdapter.notifyDataSetChanged()
        }
        // Drives all three views in transactionsViews: true makes them VISIBLE, false makes them
        // GONE.
        collect(viewModel.transactionsLabelState) {
            transactionsViews.forEach { itView ->
                itView.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
        }
        collect(viewModel.accountNumberFlow) { accountNumber.setText(it) }
        // Each informational effect opens a new bottom sheet built from the emitted value.
        collect(viewModel.collectInfoEffects) {
            bottomSheetHost.showDialog(
                InformationalBottomSheetDialogFragment.Factory.newInstance(
                    it
                )
            )
        }
        // The emitted URL is turned into an intent by openUrl and launched through
        // startActivitySafely.
        collect(viewModel.openUrlEffects) { startActivitySafely(requireContext().openUrl(it)) }
        collect(viewModel.showFundDialogEffects) {
            bottomSheetHost.showDialog(
                FundAccountDirectionBottomSheet()
            )
        }
        collect(viewModel.wishlistEffects) { appCoordinator.send(CoordinatorAction.Wishlist) }
        collect(viewModel.pendingOrderEffects) {
            appCoordinator.send(
                CoordinatorAction.StocksPendingOrder(
                    it
                )
            )
        }
        collect(viewModel.watchlistEffects) { appCoordinator.send(CoordinatorAction.Watchlist) }
        // Unlike the other navigation effects, transaction details use a coordinator method
        // instead of send with a CoordinatorAction.
        collect(viewModel.transactionDetailsEffects) {
            appCoordinator.navigateToTransactionDetails(
                it
            )
        }
        collect(viewModel.documentsEffects) {
            appCoordinator.send(
                CoordinatorAction.JarPortfolioDocumentsOverview(
                    it
                )
            )
        }
        // Starts observing the account once the view lifecycle is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this coroutine while the view lifecycle is below STARTED
            // and cancels it when the view is destroyed, so a new view starts a new observation.
            viewModel.observeAccount()
        }
    }
}
