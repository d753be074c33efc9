/*
 * Hosts the explore-stocks screen: it inflates the layout, binds views to flows of
 * ExploreStocksViewModel, and sends navigation to the activity-scoped AppCoordinator. In
 * onViewCreated it finds views, attaches adapters and click listeners that call view model
 * methods, and collects view model flows into views, adapters or coordinator calls. It then loads
 * instruments once the view is started. The three nullable view fields live from onViewCreated to
 * onDestroyView, and bottomPadding links onViewCreated to applyPadding. The search view's top
 * margin follows the market status text through adjustSearchTopMargin and two shared IntRefs.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction.InstrumentSearch
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreStocksFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can drop the reference. applyPadding and the listeners reach it
     * through safe calls or requireNotNull.
     */
    private var scrollContent: NestedScrollView? = null

    private var appBarLayout: PageHeaderAppBarLayout? = null

    private var fakeNavigationBar: View? = null

    /**
     * The scroll content's bottom padding as set in the layout, captured in onViewCreated.
     * applyPadding adds the inset to this saved base, so repeated inset passes do not stack.
     */
    private var bottomPadding = 0
    private val mainViewModel: AppCoordinator by activityViewModels()
    val exploreViewModel: ExploreStocksViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_explore_stocks, container, false)
    }

    /**
     * The root's bottom padding is reset to 0 after the base class applies it. When not shown as a
     * tab, the bottom inset goes to the scroll content and the fake navigation bar instead. For
     * example, a saved padding of 24 and insets.bottom of 48 give a scroll padding of 72 on every
     * call.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        fragmentView.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }

        // A missing bundle or a missing "tab" key counts as standalone, the same as false.
        if (arguments?.getBoolean("tab") != true) {
            scrollContent?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomPadding + insets.bottom
                )
            }

            fakeNavigationBar?.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.bottom
            }
        }
    }

    /**
     * Cleared before super so the fragment keeps no views after its view is destroyed.
     */
    override fun onDestroyView() {
        scrollContent = null
        appBarLayout = null
        fakeNavigationBar = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        exploreViewModel.apply {
            // The stored string must match a SortOption constant name, because valueOf
            // throws IllegalArgumentException on any other value. A missing key falls back to
            // DAY_PERFORMANCE. It is read again on every resume.
            sortOption.value = sharedPreferences
                .getString("list_option_instruments", null)
                ?.let { SortOption.valueOf(it) }
                ?: SortOption.DAY_PERFORMANCE
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the view model runs only while the fragment is started.
        exploreViewModel.start()
    }

    override fun onStop() {
        exploreViewModel.stop()
        super.onStop()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollContent = view.findViewById(R.id.scroll_content)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)

        val closeIcon: View = view.findViewById(R.id.close_icon)
        val pageTitle: TextView = view.findViewById(R.id.page_title)
        val marketOpenClose: TextView = view.findViewById(R.id.market_open_close)
        val search: View = view.findViewById(R.id.search)
        val startInvesting: View = view.findViewById(R.id.start_investing)

        val seeAllCategories: View = view.findViewById(R.id.see_all_categories)
        val categories: RecyclerView = view.findViewById(R.id.categories)
        val categoryAdapter = CategoryListAdapter(
            imageLoader = exploreViewModel.imageLoader,
            navigateTo = exploreViewModel::onCategoryClicked
        )
        categories.adapter = categoryAdapter

        val seeAllMostTraded: View = view.findViewById(R.id.see_all_most_traded)
        val itemOptionMostTraded: GhostButton = view.findViewById(R.id.item_option_most_traded)
        val mostTraded: RecyclerView = view.findViewById(R.id.most_traded)

        val itemOptionDaily: GhostButton = view.findViewById(R.id.item_option_daily)
        val seeAllDaily: View = view.findViewById(R.id.see_all_daily)
        val daily: RecyclerView = view.findViewById(R.id.daily)

        val allCompanies: View = view.findViewById(R.id.all_companies)
        val allEtfs: View = view.findViewById(R.id.all_efts)

        // Needs scrollContent assigned just above; checkNotNull throws if the layout has no
        // scroll_content view.
        bottomPadding = checkNotNull(scrollContent).paddingBottom
        checkNotNull(appBarLayout).apply {
            applyTitleAnimation(pageTitle, .5f, 1, 80)
            bindTitleVisibility(pageTitle)
            bindTitleAlpha(pageTitle)
        }

        // Market movers
        val mostTradedAdapter = InstrumentListAdapter(
            exploreViewModel.imageLoader,
            exploreViewModel::onInstrumentClicked
        )
        mostTraded.adapter = mostTradedAdapter
        val dailyAdapter = InstrumentListAdapter(
            exploreViewModel.imageLoader,
            exploreViewModel::onInstrumentClicked
        )
        daily.adapter = dailyAdapter

        // Inside a tab the close icon is hidden; standalone, it acts as a back press.
        if (arguments?.getBoolean("tab") == true) {
            closeIcon.visibility = View.GONE
        } else {
            closeIcon.setOnClickListener { activity?.onBackPressed() }
        }

        search.setOnClickListener { _ -> mainViewModel.send(InstrumentSearch(search)) }
        // Twice the search view's elevation keeps the app bar drawn above the search view in z
        // order.
        requireNotNull(appBarLayout).elevation = search.elevation * 2

        // The layout's own top margin is the fixed base of every later margin computation. The
        // cast throws if search is not a direct child of a CoordinatorLayout.
        val searchMargin = (search.layoutParams as CoordinatorLayout.LayoutParams).topMargin
        // Mutable ints shared by the lambda below and both listeners. Each adjustSearchTopMargin
        // call reads their current values.
        val searchMarginAdjustTop = Ref.IntRef()
        val searchMarginAdjustBottom = Ref.IntRef()

        val adjustSearchTopMargin = {
            adjustSearchTopMargin(searchMargin, search, marketOpenClose, searchMarginAdjustBottom, searchMarginAdjustTop)
        }

        // The listener removes itself first, so the margin is set once, after the first layout,
        // when marketOpenClose.bottom has a real value.
        marketOpenClose.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    marketOpenClose.removeOnLayoutChangeListener(this)
                    adjustSearchTopMargin()
                }
            })

        // Scroll and offset listeners get the same two refs, but in opposite argument order.
        requireNotNull(scrollContent).setOnScrollChangeListener(
            AppBarScrollListener(
                searchMargin,
                search,
                marketOpenClose,
                searchMarginAdjustTop,
                searchMarginAdjustBottom
            )
        )
        requireNotNull(appBarLayout).addOnOffsetChangedListener(
            AppBarOffsetListener(
                searchMargin,
                search,
                marketOpenClose,
                searchMarginAdjustBottom,
                searchMarginAdjustTop
            )
        )

        seeAllCategories.setOnClickListener { exploreViewModel.onSeeAllCategories() }
        seeAllMostTraded.setOnClickListener { exploreViewModel.onSeeMostTraded() }
        itemOptionMostTraded.setOnClickListener { exploreViewModel.onItemOptionSelected() }
        seeAllDaily.setOnClickListener { exploreViewModel.onSeeMovers() }
        itemOptionDaily.setOnClickListener { exploreViewModel.onItemOptionSelected() }
        allCompanies.setOnClickListener { exploreViewModel.onSeeAllCompanies() }
        allEtfs.setOnClickListener { exploreViewModel.onSeeAllETFs() }

        exploreViewModel.apply {
            collectFlow(this.marketOpenClose) {
                // INVISIBLE rather than GONE keeps the text's space, so its bottom edge, the base
                // for the search margin, stays in place.
                marketOpenClose.visibility = if (it == null) View.INVISIBLE else View.VISIBLE
                marketOpenClose.text = it
            }

            collectFlow(expandedState) { startInvesting.visibility = if (it) View.VISIBLE else View.GONE }

            collectFlow(instrumentsFlow, categoryAdapter::setItems)

            // most traded
            collectFlow(mostTradedItems, mostTradedAdapter::setItems)

            // instrument movers
            collectFlow(dailyMovers, dailyAdapter::setItems)

            // Both option buttons always show the same sort title.
            collectFlow(sortTitle) { saleCostSortTitle ->
                itemOptionMostTraded.text = saleCostSortTitle
                itemOptionDaily.text = saleCostSortTitle
            }

            // Each expanded flow is forwarded to the coordinator as a navigation call or action.
            collectFlow(moversExpandedFlow, mainViewModel::navigateToInstrumentInsight)
            collectFlow(etfsExpandedFlow, mainViewModel::onInstrumentCategory)
            collectFlow(sectorsExpandedFlow, mainViewModel::onInstrumentOverview)
            collectFlow(gainersExpandedFlow) { mainViewModel.send(CoordinatorAction.Instruments) }
            collectFlow(viewAllStateFlow) { mainViewModel.send(CoordinatorAction.InstrumentViewAllCompanies(it)) }
        }

        // Suspends until the view lifecycle reaches STARTED and is cancelled with the view. It
        // runs once per view creation, not once per start.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { exploreViewModel.loadInstruments() }
    }

    companion object {
        private const val DUMMY_INDEX = 0

        /**
         * The target margin is marketOpenClose.bottom + searchMargin + adjustBottom - adjustTop.
         * For example, a bottom of 120, a margin of 16, adjustBottom 0 and adjustTop 40 give 96.
         * The search view then sits just under the status text, shifted by the listeners'
         * adjustments.
         */
        @JvmStatic
        fun adjustSearchTopMargin(searchMargin: Int, search: View, marketOpenClose: TextView, adjustBottom: Ref.IntRef, adjustTop: Ref.IntRef) {
            val searchLayoutParams = search.layoutParams as CoordinatorLayout.LayoutParams
            // Set only when it moves: new layout params ask for a layout, and the app bar calls this from its own layout.
            if (searchLayoutParams.topMargin == marketOpenClose.bottom + searchMargin + adjustBottom.element - adjustTop.element) return
            searchLayoutParams.topMargin = marketOpenClose.bottom + searchMargin + adjustBottom.element - adjustTop.element
            search.layoutParams = searchLayoutParams
        }
    }
}
