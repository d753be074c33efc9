/*
 * Shows insights reports in a grid built from three adapters joined in one ConcatAdapter.
 * ReportListViewModel drives it through flows collected in onViewCreated: isSuccess picks which
 * adapters show, reportItems refills the list, reportState raises an error snackbar with retry,
 * and reportFlow forwards a chosen report id to the activity-scoped AppCoordinator. The view model
 * is started and stopped along with the fragment, and pull-to-refresh asks it to reload.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.insights.reportlist.InsightsReportListGridLayoutManager
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsightsReportListFragment : BaseFragment() {

    /**
     * Shared with the host activity, so actions sent here reach anything else in that activity
     * holding the same AppCoordinator.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    private val viewModel: ReportListViewModel by viewModel()

    private val observerHelper = ErrorSnackBarLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.frag_insights_report_list, container, false
    )

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val pullToRefresh = view.findViewById<PullToRefreshIndicator>(R.id.pull_to_refresh_indicator)
        val close = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        close.setOnClickListener {
            @Suppress("DEPRECATION")
            requireActivity().onBackPressed()
        }

        // Throws IllegalStateException if the layout has no app bar, and from here on appBar is
        // treated as non-null, which the bindScrollingContent call relies on.
        checkNotNull(appBar).enableTitleAnimationsOnScroll(pageTitle)


        val itemAdapter = InsightsReportListAdapter(onReportClicked = viewModel::onReportClicked)

        val loadingAdapter = LoadingAdapter()

        val emptyStateAdapter = EmptyStateAdapter()

        recyclerView.layoutManager = InsightsReportListGridLayoutManager(requireContext())

        // Isolated view types and stable ids keep each child adapter's numbering separate, so
        // equal ids in the item, loading and empty-state adapters cannot clash; rows appear in
        // that adapter order.
        recyclerView.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(true)
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                        .build(),
                itemAdapter,
                loadingAdapter,
                emptyStateAdapter
        )

        recyclerView.addItemDecoration(InsightsReportItemDecoration(recyclerView.context))

        appBar.bindScrollingContent(recyclerView)

        pullToRefresh.onRefresh = {
            viewModel.loadReports(readThrough = true)
        }

        // True shows the items and the empty state and hides the loading row; false does the
        // reverse.
        collectInLifecycle(viewModel.isSuccess) { isSuccess ->
            itemAdapter.setVisible(isSuccess)
            emptyStateAdapter.setVisible(isSuccess)
            loadingAdapter.setVisible(!isSuccess)
        }

        collectInLifecycle(viewModel.reportItems) { items ->
            emptyStateAdapter.apply {
                val showEmpty = items.isEmpty()
                // The empty-state adapter is refreshed only when emptiness flips, so a new
                // non-empty list does not rebind it.
                if (showingEmpty != showEmpty) {
                    showingEmpty = showEmpty
                    notifyDataSetChanged()
                }
            }

            // The list is replaced in place and then fully rebound, with no item diffing.
            itemAdapter.items.apply {
                clear()
                addAll(items)
            }
            itemAdapter.notifyDataSetChanged()
        }

        collectInLifecycle(viewModel.reportState) {
            observerHelper.show(it, viewModel::onRetryClicked)
        }

        // Any emission, whatever its value, clears the pull-to-refresh spinner.
        collectInLifecycle(viewModel.isLoading) {
            pullToRefresh.refreshing = false
        }

        collectInLifecycle(viewModel.reportFlow) { reportId ->
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.InsightsReport(reportId))
        }
    }
}
