/*
 * Shows the jars tab as one RecyclerView whose ConcatAdapter stacks the summary, page picker,
 * shimmer, jar list and create-jar adapters. onViewCreated ties each adapter to a JarsTabViewModel
 * flow that is collected while the view exists. Open-jar and create-jar events go to the
 * activity-scoped AppCoordinator, and errors go to a snackbar that offers a retry. The view model
 * loads in onStart and stops in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.LinkedHashSet

/**
 * The jars tab: the page's total, the stash / grow picker (when portfolio jars are on), the jars
 * and the create-jar row. MainTabFragment switches the page through [jarsViewModel], or through
 * [pendingPage] while the tab is not resumed.
 */
class JarsTabFragment : BaseFragment(), ScrollToTopable {

    /**
     * This enum mirrors JarsTabViewModel.Page; onResume maps between the two by constant, not by
     * ordinal.
     */
    enum class Page { STASH, GROW }

    val jarsViewModel: JarsTabViewModel by viewModel()
    private val appCoordinator: AppCoordinator by activityViewModels()
    private val eventHandler = ErrorSnackBarLauncher(this)

    /** A page asked for before the tab was resumed; applied in onResume. */
    var pendingPage: Page? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Every JarListAdapter built in onViewCreated gets this same set, and as a fragment field its
     * contents outlive a recreated view.
     */
    private val alreadyAnimatedJars = LinkedHashSet<JarId>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_jars_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = jarsViewModel
        // The summary adapter's subtitle click handler does nothing here.
        val summaryAdapter = JarsTabAmountSummaryAdapter {}
        val pickerAdapter = JarTabSegmentedPickerAdapter { viewModel.onPageSelected(it) }
        pickerAdapter.segmentedOptions.add(getString(R.string.jars_tab_page_stash))
        pickerAdapter.segmentedOptions.add(getString(R.string.jars_tab_page_grow))
        // Visibility is read once when the view is created, so a later flag change shows or hides
        // the picker only after the view is recreated.
        pickerAdapter.isVisible = viewModel.isGrowAvailable
        val shimmerAdapter = JarTabShimmerAdapter()
        val jarAdapter = JarListAdapter(viewModel::onJarClicked, alreadyAnimatedJars)
        val createJarAdapter = CreateJarAdapter(viewModel::onCreateJarClicked)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The order of the adapters here fixes the order of the rows on screen.
        list.adapter = ConcatAdapter(summaryAdapter, pickerAdapter, shimmerAdapter, jarAdapter, createJarAdapter)
        recyclerView = list

        collectWithLifecycleInView(viewModel.page) {
            // The page's ordinal is used as the picker index, and onPageSelected maps the index
            // back through Page.values(). The enum order must therefore match the option strings
            // added above: STASH is 0 and GROW is 1.
            pickerAdapter.selectedOptionIndex = it.ordinal
            pickerAdapter.notifyItemChanged(0)
        }
        collectWithLifecycleInView(viewModel.summary) {
            summaryAdapter.summary = it
            summaryAdapter.notifyDataSetChanged()
        }
        // While loading, shimmer rows stand in for the jar rows, the create row shows its shimmer
        // and so does the summary row; all of them flip back when loading ends.
        collectWithLifecycleInView(viewModel.showShimmers) { loading ->
            shimmerAdapter.isVisible = loading
            jarAdapter.isVisible = !loading
            createJarAdapter.shimmerVisible = loading
            createJarAdapter.notifyItemChanged(0)
            summaryAdapter.loading = loading
            summaryAdapter.notifyDataSetChanged()
        }
        collectWithLifecycleInView(viewModel.items) { jarAdapter.submitItems(it) }
        collectWithLifecycleInView(viewModel.openJar) { appCoordinator.onJarOverview(it) }
        collectWithLifecycleInView(viewModel.createJar) { appCoordinator.send(AppCoordinator.CoordinatorAction.CreateJar) }
        collectWithLifecycleInView(viewModel.errors) { eventHandler.show(it, viewModel::onRetryClicked) }
    }

    override fun onResume() {
        super.onResume()
        // A GROW request is dropped when grow is unavailable, which keeps the current page. In
        // every case the request is cleared below, so it applies only once.
        pendingPage?.let { page ->
            if (page == Page.STASH) {
                jarsViewModel.page.value = JarsTabViewModel.Page.STASH
            } else if (jarsViewModel.isGrowAvailable) {
                jarsViewModel.page.value = JarsTabViewModel.Page.GROW
            }
        }
        pendingPage = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the tab reloads the summary with
        // CACHE_IF_PRESENT.
        jarsViewModel.load()
    }

    override fun onStop() {
        jarsViewModel.stop()
        super.onStop()
    }

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        // Once the view is gone, scrollToTop does nothing until a new view is created.
        recyclerView = null
        super.onDestroyView()
    }

    companion object {
        const val STABLE = 0
    }
}
