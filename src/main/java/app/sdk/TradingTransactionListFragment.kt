/*
 * Shows the trading transactions as a grouped list with a month filter. onStart and onStop are
 * forwarded to the view model. onViewCreated wires the views, adapter and decorations, then binds
 * the view model's streams to the month picker, title, list, navigation and errors. It starts
 * filtering once the view lifecycle reaches STARTED.
 */
package app.sdk

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import app.sdk.PaddingItemDecoration as SpacingItemDecoration
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class TradingTransactionListFragment : BaseFragment() {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must come from a single
     * thread.
     */
    private val viewModel: TradingTransactionListViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<TradingTransactionListViewModel>() }
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val navigator: BottomSheetHost = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_trading_transaction_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop and started after super.onStart, so its
        // active span falls within the fragment's started state.
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val title = view.findViewById<TextView>(R.id.title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Closing is handled as a back press, so it follows the activity's back handling.
        closeIcon.setOnClickListener { requireActivity().onBackPressed() }
        title.setOnClickListener { viewModel.onTitleClicked() }
        val adapter = TransactionListAdapter(viewModel.imageLoader, viewModel::onTransactionClicked)
        // Stable ids require the adapter's getItemId to return a unique, unchanging id for each
        // item.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(resolveDimension(R.dimen.padding_large)))
        recyclerView.addItemDecoration(BottomLineDecoration(requireContext(), ContextCompat.getColor(requireContext(), R.color.beige)))
        // Each requested date opens the month picker; a picked date updates the filter and closes it.
        bind(viewModel.monthLabel) { range ->
            MonthPickerBottomSheet.newInstance(range.monthValue, range.year).also {
                // A picked date replaces dateRange and closes the sheet through the same navigator
                // that opened it.
                it.onDateSelected = {
                    viewModel.dateRange.value = it
                    navigator.dismissDialog()
                }
            }.run { navigator.showDialog(this) }
        }
        // The title text is driven by loadingState rather than by a fixed string.
        bind(viewModel.loadingState) { title.text = it }
        bind(viewModel.groupedItems) { adapter.setItems(it) }
        bind(viewModel.navigationEventsView, mainViewModel::navigateToTransactionDetails)
        bind(viewModel.errorState) {}
        // launchWhenStarted pauses the block below STARTED and cancels it when the view lifecycle
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.filterTransactions()
        }
    }
}
