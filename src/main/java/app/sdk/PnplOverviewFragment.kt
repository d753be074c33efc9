/*
 * Shows the pay-later overview screen, joining four list adapters into one RecyclerView and
 * feeding each from the view model's observable streams. onViewCreated binds the views, links the
 * collapsing page header to the list, and wires every stream. Streams either update adapters and
 * views, open bottom sheets, or send navigation actions to the activity-scoped coordinator. Later
 * callbacks refresh on each start, clear loading and maybe resume a job on each resume, stop the
 * view model on stop, and drop view references when the view is destroyed.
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
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PnplOverviewFragment : BaseFragment() {
    /**
     * Scoped to the activity, so actions dispatched here reach the coordinator shared with the
     * host activity rather than a fragment-local copy.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    private val pnplViewModel: PnplOverviewViewModel by viewModel()
    /**
     * Hosts the flyup and overdue bottom sheets; error sheets go through flyupQueue instead, with
     * a retry callback.
     */
    private val collectorGroup = BottomSheetHost(this)
    private val flyupQueue = PaylaterFlyupCollector(this)

    /**
     * Held only between onViewCreated and onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy alive.
     */
    private var recyclerView: RecyclerView? = null
    private var pageHeader: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null

    /**
     * Base padding from the layout, captured once so applyPadding adds insets to it instead of
     * stacking them: base 16px plus inset 48px gives 64px, and calling again still gives 64px.
     */
    private var bottomPadding = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_pnpl_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        pageHeader = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)

        val close = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val availableAmount = view.findViewById<TextView>(R.id.available_amount)
        val infoIcon = view.findViewById<ImageView>(R.id.info_icon)
        val amountShimmer = view.findViewById<View>(R.id.shimmer_available_amount)

        // Throws IllegalStateException if the inflated layout has no view with this id.
        val list = checkNotNull(recyclerView)
        bottomPadding = list.paddingBottom

        // Loading toggles these two lists in opposite directions, so the amount and its shimmer
        // are never visible together.
        val listViews = listOf(availableAmount)
        val shimmerViews = listOf(amountShimmer)

        close.setOnClickListener { pnplViewModel.onCloseClicked() }
        infoIcon.setOnClickListener { pnplViewModel.onInfoClicked() }

        val overviewAdapter = PnplOverviewHeaderAdapter(
            pnplViewModel::onSpotMeClicked,
            pnplViewModel::onMakeRepaymentClicked,
            pnplViewModel::onListTypeOptionClicked,
            pnplViewModel::onDismissComingSoonClicked,
            pnplViewModel::onStockbackClicked
        )
        val instantAdapter = PnplOverviewAdapter()
        val repaymentAdapter = RepaymentPlanAdapter(pnplViewModel::onRepaymentPlanClicked)
        val shimmerAdapter = RepaymentPlanShimmerAdapter()
        // Isolated view types and isolated stable ids stop the four adapters' view type numbers
        // and item ids from clashing inside the shared list.
        val configuration = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(true)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
            .build()
        // Order sets screen order: header first, then the instant section, repayment plans, and
        // shimmer placeholders last.
        list.adapter = ConcatAdapter(
            configuration,
            overviewAdapter, instantAdapter, repaymentAdapter, shimmerAdapter
        )

        setup(list)
        attach(checkNotNull(pageHeader), list)
        val header = checkNotNull(pageHeader)
        header.pageHeaderOf(pageTitle, 0.5f, 1, Gravity.BOTTOM)
        header.preEnterToolbar(pageTitle)
        header.exitToolbarWithOffset(pageTitle)
        header.pageHeaderOf(availableAmount, 0.58f, 1, Gravity.TOP)
        header.exitToolbarWithOffset(availableAmount)
        header.transformSize(pageTitle, 15.spToPx(header))
        header.transformSize(infoIcon, 30.spToPx(header))

        // isInvisible keeps each view's layout space, so swapping amount and shimmer does not
        // shift the header.
        observe(pnplViewModel.isLoading) { isLoading ->
            listViews.forEach { view ->
                view.isInvisible = isLoading
            }
            shimmerViews.forEach { view ->
                view.isInvisible = !isLoading
            }
            overviewAdapter.showLoading = isLoading
            // showLoading is a plain property, so the header adapter has to be told to rebind
            // explicitly.
            overviewAdapter.notifyDataSetChanged()
            shimmerAdapter.setEnabled(isLoading)
        }
        observe(pnplViewModel.amountDisplay) {
            availableAmount.text = it.text
            // The same display value feeds both the toolbar amount text and the header adapter's
            // overview row.
            overviewAdapter.overview = it
            overviewAdapter.notifyDataSetChanged()
        }
        observe(pnplViewModel.showComingSoon, overviewAdapter::setShowComingSoon)
        observe(pnplViewModel.stockbackText, overviewAdapter::setStockbackText)
        observe(pnplViewModel.stockbackAmount, overviewAdapter::setStockbackAmount)
        observe(pnplViewModel.repaymentPlanId, overviewAdapter::setRepaymentPlanId)
        observe(pnplViewModel.segmentedOptions, overviewAdapter::setSegmentedPickerOptions)
        observe(pnplViewModel.selectedSegmentIndex, overviewAdapter::setSelectedSegmentedPickerOptionIndex)
        observe(pnplViewModel.items, repaymentAdapter::setItems)
        observe(pnplViewModel.enabled, repaymentAdapter::setEnabled)
        observe(pnplViewModel.instantEnabled, instantAdapter::setEnabled)
        observe(pnplViewModel.instantText, instantAdapter::setInstantText)
        observe(pnplViewModel.feeText, instantAdapter::setFeeText)

        observe(pnplViewModel.errors) {
            flyupQueue.show(it, pnplViewModel::onRetryClicked)
        }
        observe(pnplViewModel.flyups) { config ->
            val flyup = FlyupBottomSheet.newInstance(config)
            // Only the pay-later flyup gets a primary action
            if (config.id == "pnpl_paylater_activated_flyup") {
                flyup.onPrimaryClick = {
                    mainViewModel.actions.dispatch(
                        AppCoordinator.CoordinatorAction.PaymentModeSelection(true)
                    )
                }
            }
            collectorGroup.show(flyup)
        }
        observe(pnplViewModel.overdue) { details ->
            collectorGroup.show(
                RepaymentStatusBottomSheet.newInstance(RepaymentStatus.Kind.OVERDUE, details)
            )
        }

        observe(pnplViewModel.infoVisible) { isVisible ->
            infoIcon.isVisible = isVisible
        }
        // A selected plan opens plan details, while repaymentPlanDetails events open the
        // make-repayment flow.
        observe(pnplViewModel.repaymentPlanSelected) { repaymentPlanId ->
            mainViewModel.actions.dispatch(
                AppCoordinator.CoordinatorAction.RepaymentPlanDetails(repaymentPlanId)
            )
        }
        observe(pnplViewModel.repaymentPlanDetails) { repaymentPlanId ->
            mainViewModel.actions.dispatch(
                AppCoordinator.CoordinatorAction.MakeRepayment(repaymentPlanId)
            )
        }
        // The emitted value is ignored; any emission only dispatches the Stockback action.
        observe(pnplViewModel.repaymentCards) {
            mainViewModel.actions.dispatch(AppCoordinator.CoordinatorAction.Stockback)
        }
        observe(pnplViewModel.screenOpen) {
            mainViewModel.onTutorial(it)
        }
        // Closing goes through the back-press dispatcher, so any registered back callbacks run
        // before the default back behaviour.
        observe(pnplViewModel.closeEvents) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The block pauses while the view is below STARTED, and the three calls run in order
        // within one coroutine, so each begins only after the previous one returns.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pnplViewModel.collectFeatureFlags()
            pnplViewModel.collectSettings()
            pnplViewModel.collectValidity()
        }
    }

    /**
     * Runs on every start, so returning to the screen reloads data, expands the header with
     * animation and scrolls the list back to the top.
     */
    override fun onStart() {
        super.onStart()
        pnplViewModel.refresh()
        pageHeader?.setExpanded(true, true)
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // The root drops its bottom inset; the list takes it as inner padding so the last items
        // can scroll clear of the navigation bar.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )
        recyclerView?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding + insets.bottom)
        }
        fakeNavigationBar?.let { view ->
            val params = view.layoutParams
            // The placeholder bar's height follows the bottom inset, which fills the area left
            // uncovered by zeroing the root padding.
            params.height = insets.bottom
            view.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading is cleared on every resume, before the optional job below is started.
        pnplViewModel.setLoading(false)
        // resumeJob runs only when the info icon is visible and the PNPL_JAR tutorial flag is on;
        // it is launched in the view model's scope, so it is not tied to the fragment's view
        // lifecycle.
        if (pnplViewModel.infoVisible.value &&
            pnplViewModel.featureFlagsProvider.fetch(TutorialType.PNPL_JAR)
        ) {
            pnplViewModel.viewModelScope.launch {
                pnplViewModel.resumeJob()
            }
        }
    }

    override fun onStop() {
        // The view model is stopped before the superclass handles onStop.
        pnplViewModel.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        recyclerView = null
        pageHeader = null
        fakeNavigationBar = null
        super.onDestroyView()
    }
}
