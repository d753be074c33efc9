/*
 * Shows the autopilot hub screen by inflating its layout and binding each flow exposed by the
 * autopilot view model to a view, header or adapter. The view model is started in onStart and
 * stopped in onStop, so its flows are expected to be active only while the fragment is started.
 * Clicks either send coordinator actions through the activity-scoped AppCoordinator or log
 * analytics. Once the view is started, deposit groups are loaded into the view model's state, and
 * the tutorial is shown if the tutorial manager asks for it.
 */
package app.sdk

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.chart.piechat.PieChartView
import com.minolia.douughapp.widget.pageheader.PageToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuAutopilotHubFragment : BaseFragment() {

    /**
     * Shared with the host activity, so actions sent here reach the same coordinator that other
     * screens use.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val autopilotViewModel by viewModel<AutopilotHubViewModel>()

    val viewModel: AutopilotHubViewModel get() = autopilotViewModel

    /**
     * Window insets become padding on the content container only, not on the fragment's root view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        fragmentView.findViewById<View>(R.id.content).setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.frag_au_autopilot_hub, container, false)

    override fun onStart() {
        super.onStart()
        // Called after super.onStart, and the matching stop in onStop runs before super.onStop, so
        // the view model is active only inside the started window.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val edit = view.findViewById<View>(R.id.edit)
        val getStarted = view.findViewById<View>(R.id.get_started)
        val startPrompt = view.findViewById<View>(R.id.start_prompt)

        val shimmer = view.findViewById<View>(R.id.shimmer_investing_preferences)
        val investingPreferences = view.findViewById<View>(R.id.investing_preferences)
        val amount = view.findViewById<TextView>(R.id.amount)
        val account = view.findViewById<TextView>(R.id.account)
        val schedule = view.findViewById<TextView>(R.id.schedule)

        val featuredEtfItem = view.findViewById<View>(R.id.featuredetf_item)
        val featuredEtfHeader = view.findViewById<View>(R.id.section_header_featuredetf)
        val usSharesHeader = view.findViewById<View>(R.id.section_header_us_shares)
        val unallocatedHeader = view.findViewById<View>(R.id.section_header_unallocated)
        val unallocatedItem = view.findViewById<View>(R.id.unallocated_item)
        val usSharesRecycler = view.findViewById<RecyclerView>(R.id.recycler_view_us_shares)
        val breakdownPie = view.findViewById<PieChartView>(R.id.breakdown_pie)
        val breakdownList = view.findViewById<RecyclerView>(R.id.breakdown_list)

        val errorViews = listOf(getStarted, startPrompt)
        // Error views follow showErrorFlow and non-error views follow isReadyFlow, so the two
        // groups are toggled by separate flows.
        val nonErrorViews = listOf(edit, investingPreferences, view.findViewById<View>(R.id.breakdown_section), view.findViewById<View>(R.id.summary_section))

        // Dim the background spinner in night mode.
        val uiMode = requireContext().resources?.configuration?.uiMode ?: UI_MODE_NIGHT_NO
        // Only the night-mode bits are compared, and a missing configuration counts as not night,
        // which leaves the spinner at full opacity.
        if ((uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES) {
            view.findViewById<View>(R.id.sophie_background_spinner).alpha = 0.3f
        }

        toolbar.setNavigationClickListener { handleBackPress() }
        // The info icon only logs a click event and does not navigate.
        toolbar.actionIcon.setOnClickListener { viewModel.analytics.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("info")) }

        edit.setOnClickListener {
            mainViewModel.actions.send(CoordinatorAction.AutoPilot)
        }
        getStarted.setOnClickListener {
            // finishTutorial suspends, so it runs in the fragment's lifecycle scope and is
            // cancelled if the fragment is destroyed.
            lifecycleScope.launch { finishTutorial() }
        }

        val usSharesAdapter = UsSharesAdapter(viewModel.imageLoader).also { usSharesRecycler.adapter = it }
        val breakdownAdapter = BreakdownAdapter(null).also { breakdownList.adapter = it }
        // The featured and unallocated entries are single views inside the layout, bound through
        // holders instead of a recycler.
        val featuredEtfHolder = PortfolioItemHolder(featuredEtfItem, viewModel.imageLoader)
        val unallocatedHolder = PortfolioItemHolder(unallocatedItem, viewModel.imageLoader)

        viewModel.amountFlow.collectIn(this) { amount.text = it }
        viewModel.accountNameFlow.collectIn(this) { account.text = it }
        viewModel.scheduleFlow.collectIn(this) { schedule.text = it }

        viewModel.holdingsFlow.collectIn(this) {
            // A null value hides both the header and the item, and the holder is bound only when a
            // value is present.
            featuredEtfHeader.isVisible = it != null
            featuredEtfHolder.itemView.isVisible = it != null
            it?.let(featuredEtfHolder::bind)
        }
        viewModel.positionsFlow.collectIn(this) { holdings ->
            usSharesHeader.isVisible = holdings.isNotEmpty()
            // The list is passed on even when empty, which clears the rows shown earlier, while
            // the header is hidden.
            usSharesAdapter.setItems(holdings)
        }
        viewModel.progressFlow.collectIn(this) { progress ->
            unallocatedHeader.isVisible = progress != null
            unallocatedHolder.itemView.isVisible = progress != null
            progress?.let(unallocatedHolder::bindUnallocated)
        }
        viewModel.chartSegmentsFlow.collectIn(this) { breakdownPie.setSegments(it) }
        viewModel.breakdownFlow.collectIn(this) { breakdownAdapter.setItems(it) }
        viewModel.isEmptyFlow.collectIn(this) { shimmer.isVisible = it }
        viewModel.showErrorFlow.collectIn(this) { hasError -> errorViews.forEach { it.isVisible = hasError } }
        viewModel.isReadyFlow.collectIn(this) { ready -> nonErrorViews.forEach { it.isVisible = ready } }
        // Any emission, whatever its value, asks the coordinator to refresh.
        viewModel.eventFlow.collectIn(this) { mainViewModel.actions.send(CoordinatorAction.Refresh) }

        // Each uiFlow value goes straight to the coordinator's tutorial navigation.
        viewModel.uiFlow.collectIn(this, mainViewModel::navigateToTutorial)

        // Tied to the view lifecycle: the block suspends while the view is stopped and is
        // cancelled when the view is destroyed, so the load runs once per view creation.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The loaded items are handed to the view model's state, which feeds the flows
            // collected above.
            viewModel.depositGroupRepository.loadItems(CachePolicy.READ_THROUGH).also { viewModel.state.load(it) }

            // Trigger tutorial
            if (viewModel.tutorialManager.shouldShow(TutorialType.AUTOPILOT_AU)) {
                // Launched in the view model's scope, so showing the tutorial is not cancelled
                // when this view-bound block ends.
                viewModel.viewModelScope.launch { viewModel.showTutorial() }
            }
        }
    }
}
