/*
 * Shows the bank statements for one of two account types in a list. The type is chosen by a
 * factory in BankStatementsScreen and read when the view model is first created. The view model is
 * started in onStart and stopped in onStop. onViewCreated joins three adapters (statements, empty
 * state, shimmer) into one list, and the view model's flows switch which of them is visible.
 * Errors go to the activity-scoped FundAccountViewModel, and a blocking dialog is shown while
 * selectedStatementFlow emits true.
 */
package app.sdk

import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialogObserver
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.activityViewModels

class BankStatementsFragment : BaseFragment() {

    private val fragmentViewModel: FundAccountViewModel by activityViewModels()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must happen on one thread. Here
     * it happens in onStart or onViewCreated.
     */
    private val lazyViewModel: BankStatementsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BankStatementsViewModel>(
            parameters = {
                // Both factories store 0 or 1. A missing key reads as 0, and an index outside
                // StatementAccountType.values() throws.
                val type = requireArguments().getInt(ARG_ACCOUNT_TYPE)
                parametersOf(StatementAccountType.values()[type])
            }
        )
    }

    private val statementsViewModel: BankStatementsViewModel get() = lazyViewModel

    /**
     * Shows errors from statementsLoadingFlow, with onRetryClicked as the retry action.
     */
    private val scrollController = ErrorSnackBarLauncher(this)
    /**
     * Used by the selectedStatementLoading collector.
     */
    private val loadingController = ErrorDialogLauncher(this)

    /**
     * A fragment built without one of these factories has no arguments, so requireArguments throws
     * the first time the view model is read.
     */
    object BankStatementsScreen {
        fun newInstanceForType0(): BankStatementsFragment {
            return BankStatementsFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        ARG_ACCOUNT_TYPE,
                        0
                    )
                }
            }
        }

        fun newInstanceForType1(): BankStatementsFragment {
            return BankStatementsFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        ARG_ACCOUNT_TYPE,
                        1
                    )
                }
            }
        }
    }

    /**
     * The top inset is used twice, so both the back icon and the app bar clear the status bar. For
     * example, a 24px inset makes the icon's top margin 24px plus padding_xxsmall. The cast throws
     * if the icon's parent gives it layout params without margins.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        val backIcon = fragmentView.findViewById<View>(R.id.back_icon)
        backIcon.layoutParams = (backIcon.layoutParams as MarginLayoutParams).apply {
            topMargin = insets.top + resolveDimension(R.dimen.padding_xxsmall)
        }

        val appBarLayout = fragmentView.findViewById<View>(R.id.app_bar_layout)
        appBarLayout.updatePadding(top = insets.top)

        fragmentView.updatePadding(bottom = insets.bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.frag_spending_account_statements, container, false)
    }

    override fun onStart() {
        super.onStart()
        statementsViewModel.start()
    }

    override fun onStop() {
        // Stopping before super.onStop mirrors starting after super.onStart, so the view model
        // runs only between these two calls.
        statementsViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val backIcon = view.findViewById<View>(R.id.back_icon)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val pullToRefreshIndicator = view.findViewById<PullToRefreshIndicator>(R.id.pull_to_refresh_indicator)

        backIcon.setOnClickListener { handleBackPress() }

        // A pull forces a reload. The spinner is cleared later, by the isLoadingBankStatements
        // collector.
        pullToRefreshIndicator.onRefresh = {
            statementsViewModel.loadStatements(forceRefresh = true)
        }

        // Reads the lazy view model once, so every collector below uses the same instance.
        val viewModel = statementsViewModel
        val bankAdapter = BankStatementAdapter(viewModel::onBankStatementClicked)
        val emptyAdapter = EmptyStateAdapter()
        val shimmerAdapter = BankStatementShimmerAdapter()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types and stable ids keep the ids of the three adapters apart. Rows appear
        // in this order: statements, then the empty state, then shimmer.
        recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            bankAdapter,
            emptyAdapter,
            shimmerAdapter
        )
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, 0, false, null, 14))
        // BankItemPredicate limits this decoration to BankStatementViewHolder rows, which leaves
        // out empty-state and shimmer rows.
        recyclerView.addItemDecoration(
            SectionedCornerDecoration(
                recyclerView.context,
                ContextCompat.getColor(recyclerView.context, R.color.surface2),
                resolveDimension(R.dimen.padding_default),
                BankItemPredicate
            )
        )

        viewModel.statementsLoadingFlow.collectWithLifecycle(this) { errorState ->
            scrollController.show(errorState, statementsViewModel::onRetryClicked)
        }
        // While loading, only the shimmer is visible. When loading ends, only the shimmer is
        // hidden. The other two adapters become visible again only when statementsFlow emits.
        viewModel.isLoadingFlow.collectWithLifecycle(this) { isLoading ->
            shimmerAdapter.setVisible(isLoading)
            if (isLoading) {
                bankAdapter.setVisible(false)
                emptyAdapter.setVisible(false)
            }
        }
        // Every emission stops the refresh spinner, whatever its value.
        viewModel.isLoadingBankStatements.collectWithLifecycle(this) {
            pullToRefreshIndicator.refreshing = false
        }
        // Replaces all rows and redraws the whole list. Exactly one of the statements adapter and
        // the empty adapter ends up visible: an empty list shows the empty state and hides the
        // statements.
        viewModel.statementsFlow.collectWithLifecycle(this) { items ->
            bankAdapter.rows.clear()
            bankAdapter.rows.addAll(items)
            bankAdapter.notifyDataSetChanged()
            bankAdapter.setVisible(items.isNotEmpty())
            emptyAdapter.setVisible(items.isEmpty())
        }
        // Errors are forwarded to the activity-scoped view model, so the host activity handles
        // them.
        viewModel.errorStateFlow.collectWithLifecycle(this) { errorState ->
            fragmentViewModel.errorEvents.post(errorState)
        }
        val dialogContext = requireContext()
        // The dialog cannot be dismissed by touching outside it, so it blocks input until
        // selectedStatementFlow emits false.
        val loadingDialog = UiAndStringUtils.createDialog(
            dialogContext,
            R.layout.dialog_loading_indicator,
            null,
            AlertDialog.Builder(dialogContext, R.style.LoadingDialogTheme),
            false
        ).also { it.setCanceledOnTouchOutside(false) }
        // The observer is tied to the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(LoadingDialogObserver(loadingDialog))
        viewModel.selectedStatementFlow.collectWithLifecycle(this) {
            when (it) {
                true -> loadingDialog.show()
                false -> loadingDialog.dismiss()
            }
        }
        viewModel.selectedStatementLoading.collectWithLifecycle(this) {
            loadingController.show(it, false)
        }
    }

    /**
     * A single shared instance, used only by SectionedCornerDecoration.
     */
    object BankItemPredicate : (RecyclerView.ViewHolder) -> Boolean {

        override fun invoke(it: RecyclerView.ViewHolder): Boolean {
            return it is BankStatementViewHolder
        }

    }

    companion object {
        /**
         * Read when the view model is created and written only by the two factories.
         */
        private const val ARG_ACCOUNT_TYPE = "ARG_ACCOUNT_TYPE"
    }

}
