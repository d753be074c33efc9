/*
 * Shows a scrollable list of instruments for one category, one insight type or the all-companies
 * flag, depending on which Factory method built the fragment. The arguments become view model
 * parameters. onViewCreated stacks a header adapter above an instrument list adapter and collects
 * the view model's flows into those adapters, the title and navigation calls. The view model runs
 * between onStart and onStop, and view references are cleared in onDestroyView. Bottom insets go
 * to the list padding and a spacer view rather than the root.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InstrumentCategoryFragment : BaseFragment() {

    /**
     * Any argument missing from the bundle is passed as null. INSIGHT_TYPE is mapped back to the
     * InsightType with a matching key, and first throws if no value matches. ALL_COMPANIES is
     * checked with containsKey because getBoolean returns false for a missing key, which could not
     * be told apart from an explicit false.
     */
    private val viewModel: InstrumentCategoryViewModel by viewModel {
        requireArguments().run {
            parametersOf(
                getString(CATEGORY_ID),
                getString(INSIGHT_TYPE)?.let { type -> InsightType.values().first { it.key == type } },
                if (containsKey(ALL_COMPANIES)) {
                    getBoolean(ALL_COMPANIES)
                } else null
            )
        }
    }

    private val eventHandler = BottomSheetHost(this)

    private val activityViewModel by activityViewModels<AppCoordinator>()

    private var recyclerView: FastScrollRecyclerView? = null

    private var pageHeader: PageHeaderAppBarLayout? = null

    private var fakeNavigationBar: View? = null

    /**
     * Holds the layout's own padding, captured in onViewCreated, so each insets pass adds to the
     * original value instead of stacking on earlier insets.
     */
    private var recyclerBottomPadding = 0

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // The root's bottom padding is dropped so the list can scroll under the navigation bar.
        // For example, a layout padding of 16 and an inset of 48 give the list 64.
        fragmentView.updatePadding(bottom = 0)
        recyclerView?.let { recycler ->
            recycler.updatePadding(bottom = recyclerBottomPadding + insets.bottom)
        }
        fakeNavigationBar?.apply {
            // The spacer's height equals the bottom inset, so it fills exactly the navigation bar
            // area.
            updateLayoutParams { height = insets.bottom }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_instrument_category, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        recyclerView = null
        pageHeader = null
        fakeNavigationBar = null
    }

    override fun onStart() {
        super.onStart()

        viewModel.start()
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

        // Read straight from the inflated layout, before this class has added any inset to it.
        recyclerBottomPadding = checkNotNull(recyclerView).paddingBottom

        closeIcon.setOnClickListener {
            activityViewModel.closeInstrumentCategories()
        }

        // The search callback is null when search is disabled; both option handlers are passed
        // either way.
        val headerAdapter = InstrumentCategoryAdapter(
            viewModel::onListTypeOptionClicked,
            viewModel::onItemOptionClicked,
            if (viewModel.isSearchEnabled) {
                { viewModel.onSearchClicked() }
            } else { null }
        )

        val recycler = checkNotNull(recyclerView)
        recycler.adapter = if (viewModel.isSearchEnabled) {
            val instrumentAdapter = InstrumentListAdapter(viewModel.itemFormatter) { viewModel.onInstrumentClicked(it) }
            collect(viewModel.items) { instrumentAdapter.setItems(it) }

            ConcatAdapter(headerAdapter, instrumentAdapter)
        } else {
            val lookupAdapter = InstrumentListAdapter(viewModel.itemFormatter) { viewModel.onInstrumentClicked(it) }
            // Without search, fast scroll is off, and the ConcatAdapter below keeps view types and
            // stable ids separate per adapter so header and list rows cannot collide.
            recycler.setFastScrollEnabled(false)
            collect(viewModel.items) { lookupAdapter.setItems(it) }

            ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                headerAdapter,
                lookupAdapter
            )
        }

        recycler.applyPaddingAndInsets()

        checkNotNull(pageHeader).attachScrollAction(recycler)

        val appBar = checkNotNull(pageHeader)
        appBar.registerScrollListeners(pageTitle, 0.5f, 1, 80)
        appBar.registerColorChangeListener(pageTitle)
        appBar.registerScaleListener(pageTitle)

        collect(viewModel.title) { pageTitle.text = it }
        // A search request carries no data here; each one posts a search action with a null
        // argument to the activity-wide coordinator.
        collect(viewModel.searchRequests) {
            activityViewModel.actions.post(AppCoordinator.CoordinatorAction.InstrumentSearch(null))
        }
        collect(viewModel.instrumentSelections, activityViewModel::navigateToInstrument)

        collect(viewModel.description) { headerAdapter.setDescription(it) }
        collect(viewModel.itemOptionLabel) { headerAdapter.setItemOptionLabel(it) }

        collect(viewModel.segmentedPickerOptions) {
            headerAdapter.setSegmentedPickerOptions(it)
        }

        collect(viewModel.selectedSegmentedPickerOptionIndex) {
            headerAdapter.setSelectedSegmentedPickerOptionIndex(it)
        }

        collect(viewModel.itemOptionRequests) {
            // The selection callback goes straight to the view model, so the bottom sheet only
            // reports which option was chosen.
            eventHandler.show(InstrumentOptionBottomSheetFragment.Factory.newInstance(it, viewModel::onItemOptionSelected))
        }

        // launchWhenStarted suspends this block while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            viewModel.createEffects()
        }
    }

    /**
     * Each factory method sets exactly one argument, so the view model receives null for the other
     * two.
     */
    object Factory {
        fun newInstanceForCategory(categoryId: String): InstrumentCategoryFragment =
            InstrumentCategoryFragment().apply {
                arguments = bundleOf(CATEGORY_ID to categoryId)
            }

        fun newInstanceAllCompanies(allCompanies: Boolean): InstrumentCategoryFragment =
            InstrumentCategoryFragment().apply {
                arguments = bundleOf(ALL_COMPANIES to allCompanies)
            }

        fun newInstanceForInsightType(insightType: InsightType): InstrumentCategoryFragment =
            InstrumentCategoryFragment().apply {
                arguments = bundleOf(INSIGHT_TYPE to insightType.key)
            }
    }

    companion object {
        private const val CATEGORY_ID = "category_id"
        private const val ALL_COMPANIES = "all_companies"
        private const val INSIGHT_TYPE = "insight_type"
    }
}
