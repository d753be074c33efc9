/*
 * Shows a pager of featured ETF cards grouped into categories, together with details for the
 * selected card: a breakdown pie and list, a company list, a price line chart, fees and a confirm
 * button. All wiring happens in onViewCreated. Taps, category picks, page swipes and chart
 * selections are forwarded to selectionViewModel, and its flows are bound to view setters through
 * collectWhileStarted. The category picker and the view pager keep each other in step by writing
 * selectedIndexState and selectedPageState. Outcome events go to one of two coordinators, chosen
 * by the "autopilot" argument, or to the activity-scoped mainViewModel.
 */
package app.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator as MainViewModel
import app.sdk.BottomSheetHost as FragmentNavigator
import app.sdk.ErrorSnackBarLauncher as ErrorSnackbarLauncher
import app.sdk.FlowFieldUtils.trigger
import app.sdk.handleBackPress as closeFragment
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.chart.piechat.PieChartView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer
import com.minolia.douughapp.widget.viewpagerindicator.ViewPagerIndicator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FeaturedEtfSelectionFragment : BaseFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Typed as Any because it holds one of two unrelated coordinator types, so every handler below
     * must type-check it before use. A missing or false "autopilot" argument selects
     * FeaturedEtfSelectionCoordinator. The instance comes from the parent fragment's scope, and
     * requireParentFragment throws if this fragment has no parent.
     */
    private val coordinator: Any by lazy {
        if (arguments?.getBoolean("autopilot") == true) {
            getStateViewModel<AuAutopilotCoordinator>(owner = { requireParentFragment() })
        } else {
            getStateViewModel<FeaturedEtfSelectionCoordinator>(owner = { requireParentFragment() })
        }
    }
    /**
     * Scoped to this fragment itself, unlike coordinator, which lives in the parent's scope.
     */
    val selectionViewModel: FeaturedEtfSelectionViewModel by stateViewModel()
    private val fragmentNavigator = FragmentNavigator(this)
    private val eventRouter = ErrorDialogLauncher(fragmentNavigator)
    private val dialogRouter = ErrorSnackbarLauncher(this)

    /**
     * These two views are kept as fields because they are used outside onViewCreated, in
     * applyPadding and the dismiss handler. Both are cleared in onDestroyView.
     */
    private var scrollView: NestedScrollView? = null
    private var fakeNavigationBar: View? = null

    /**
     * Content is allowed to run under the system navigation bar; the spacer view takes the bottom
     * inset instead. For example, an inset of 48 px gives a 48 px visible spacer, while 0 hides
     * it. If the view is not bound yet, only the padding reset applies.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        fragmentView.updatePadding(bottom = 0)
        fakeNavigationBar?.updateLayoutParams { height = insets.bottom }
        fakeNavigationBar?.isGone = insets.bottom <= 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_featuredetfs_selection, container, false)
    }

    override fun onStart() {
        super.onStart()
        selectionViewModel.onStart()
    }

    override fun onStop() {
        // Mirrors onStart in reverse order: the view model stops before the fragment's own onStop.
        selectionViewModel.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the old view hierarchy alive after its view is
        // destroyed.
        scrollView = null
        fakeNavigationBar = null
        super.onDestroyView()
    }

    /**
     * Suppressed because raw touch listeners are attached to the scroll view and the chart.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollView = view.findViewById(R.id.scroll_view)
        val topBar = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById<View>(R.id.fake_navigation_bar)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.header)
        val infoIcon = view.findViewById<ImageView>(R.id.info_icon)
        val cancelIcon = view.findViewById<View>(R.id.cancel)
        val categoryPicker = view.findViewById<SegmentedPickerContainer>(R.id.category_picker)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        val viewPagerIndicator = view.findViewById<ViewPagerIndicator>(R.id.view_pager_indicator)

        val breakdownContainer = view.findViewById<View>(R.id.breakdown_section)
        val breakdownChart = view.findViewById<PieChartView>(R.id.breakdown_pie)
        val breakdownList = view.findViewById<RecyclerView>(R.id.breakdown_list)

        val managedContainer = view.findViewById<View>(R.id.managed)
        val managedIcon = view.findViewById<ImageView>(R.id.managed_icon)
        val managedTitle = view.findViewById<TextView>(R.id.managed_title)
        val managedDescription = view.findViewById<TextView>(R.id.managed_description)

        val fullName = view.findViewById<TextView>(R.id.full_name)
        val performance = view.findViewById<TextView>(R.id.performance)
        val date = view.findViewById<TextView>(R.id.performance_date_range)

        val companyList = view.findViewById<RecyclerView>(R.id.companies)
        val companiesExpandButton = view.findViewById<View>(R.id.companies_learn_more)

        val learnMore = view.findViewById<TextView>(R.id.learn_more)

        val unitPrice = view.findViewById<TextView>(R.id.unit_price)
        val chart = view.findViewById<LineChart>(R.id.chart)
        val chartTopDivider = view.findViewById<View>(R.id.divider_chart_top)
        val chartProgress = view.findViewById<View>(R.id.chart_loading)
        val chartMinPrice = view.findViewById<TextView>(R.id.chart_min)
        val chartMaxPrice = view.findViewById<TextView>(R.id.chart_max)
        val chartHighlightIndicator = view.findViewById<View>(R.id.highlight_indicator)

        val feesOverview = view.findViewById<View>(R.id.fees)
        val fees = view.findViewById<TextView>(R.id.fees_amount)
        val prospectus = view.findViewById<View>(R.id.prospectus)

        val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)

        pageHeader.setNavigationClickListener { closeFragment() }
        cancelIcon.setOnClickListener { closeFragment() }
        confirmButton.setOnClickListener { selectionViewModel.onConfirmTapped() }
        infoIcon.setOnClickListener { selectionViewModel.onInfoTapped() }

        // Pages are laid out by category: core pages are below coreCategoryIndex, theme pages lie
        // from coreCategoryIndex up to sustainableCategoryIndex, and sustainable pages follow. The
        // pager moves only when the current page lies outside the picked category, and then it
        // jumps to that category's first page. With core=3 and sustainable=7, picking SUSTAINABLE
        // on page 5 moves to page 7, while picking THEME on page 5 leaves it there.
        categoryPicker.onOptionSelectedListener = { index ->
            selectionViewModel.selectedIndexState.value = index
            val current = selectionViewModel.selectedPage.value
            when (selectionViewModel.categories.value[index]) {
                FeaturedEtf.Category.CORE -> {
                    if (current >= selectionViewModel.coreCategoryIndex) {
                        selectionViewModel.selectedPageState.value = 0
                    }
                }

                FeaturedEtf.Category.THEME -> {
                    if (current < selectionViewModel.coreCategoryIndex || current >= selectionViewModel.sustainableCategoryIndex) {
                        selectionViewModel.selectedPageState.value = selectionViewModel.coreCategoryIndex
                    }
                }

                FeaturedEtf.Category.SUSTAINABLE -> {
                    if (current < selectionViewModel.sustainableCategoryIndex) {
                        selectionViewModel.selectedPageState.value = selectionViewModel.sustainableCategoryIndex
                    }
                }
            }
        }
        companiesExpandButton.setOnClickListener { selectionViewModel.onCompaniesInfoTapped() }
        learnMore.setOnClickListener { selectionViewModel.onRiskInfoTapped() }
        feesOverview.setOnClickListener { selectionViewModel.onFeeInfoTapped() }
        prospectus.setOnClickListener { selectionViewModel.onDocumentTapped() }
        managedContainer.setOnClickListener { selectionViewModel.onThemeTapped() }

        chart.style()
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // The entry goes to the view model, and the indicator is centred on the highlighted
            // point by subtracting half its size. For example, xPx 200 with width 20 gives
            // translationX 190. Before layout its width is 0, so it sits at the raw point.
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                selectionViewModel.selectAsset(entry)
                chartHighlightIndicator.isVisible = true
                chartHighlightIndicator.translationX =
                    highlight.xPx - chartHighlightIndicator.width / 2
                chartHighlightIndicator.translationY =
                    highlight.yPx - chartHighlightIndicator.height / 2
            }

            override fun onNothingSelected() {}
        })
        // One shared state object lets the scroll view and chart listeners coordinate whether
        // vertical scrolling is allowed; it starts with scrolling enabled.
        val scrollLockState = ScrollLockState().apply { scrollEnabled = true }
        // Throws if the layout has no scroll_view, since the field was just assigned from it.
        requireNotNull(scrollView).setOnTouchListener(ScrollLockTouchListener(scrollLockState))
        chart.setOnTouchListener(
            ChartTouchListener(
                scrollLockState,
                chart,
                this,
                chartHighlightIndicator
            )
        )

        val viewPagerAdapter = FeaturedEtfAdapter(selectionViewModel::onCardClicked)
        viewPager.adapter = viewPagerAdapter
        // Maps the page to a category slot (0, 1 or 2) using the same boundaries as the picker.
        // The slot drops by one when isEverestSelectable is false. With core=3 and sustainable=7,
        // page 4 gives slot 1, which becomes picker index 0 when isEverestSelectable is false.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectionViewModel.selectedPageState.value = position
                val index = when {
                    position < selectionViewModel.coreCategoryIndex -> 0
                    position < selectionViewModel.sustainableCategoryIndex -> 1
                    else -> 2
                }
                val correctedIndex = index - if (!selectionViewModel.isEverestSelectable) 1 else 0
                selectionViewModel.selectedIndexState.value = correctedIndex
            }
        })

        val breakdownAdapter = BreakdownAdapter(null)
        breakdownList.adapter = breakdownAdapter

        val companyAdapter = CompanyAdapter(selectionViewModel.imageLoader)
        companyList.adapter = companyAdapter
        // A flexbox layout with SPACE_BETWEEN wraps company items into rows and spreads them
        // across each row's width.
        companyList.layoutManager = FlexboxLayoutManager(companyList.context).apply {
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        companyList.adapter = companyAdapter

        // Bound after the pager has its adapter, so the indicator can read the page count.
        viewPagerIndicator.setViewPager(viewPager)

        // Each error content item opens an informational bottom sheet through the navigator.
        collectWhileStarted(selectionViewModel.errorEventsFlow) { content ->
            fragmentNavigator.showDialog(
                InformationalBottomSheetDialogFragment.newInstance(
                    content
                )
            )
        }
        // The provider's name is passed as the "provider" argument of a
        // FeaturedEtfProviderFragment shown as a dialog.
        collectWhileStarted(selectionViewModel.navigationEventsFlow) { provider ->
            fragmentNavigator.showDialog(FeaturedEtfProviderFragment().apply {
                arguments = bundleOf("provider" to provider.name)
            })
        }
        // Each loading event shows a snackbar whose retry action calls back into the view model.
        collectWhileStarted(selectionViewModel.loadingEvents) {
            dialogRouter.show(it, selectionViewModel::onRetryClicked)
        }

        // categoryLabels.value is read once here, so the flow collected is whichever one it holds
        // when the view is created. The same holds for featuredEtfs.value below. No option is
        // created with a true flag.
        collectWhileStarted(selectionViewModel.categoryLabels.value) { categories ->
            categoryPicker.setOptions(categories.map { SegmentOption(it, false) }, 1)
        }
        // The view model's index and page now drive the picker and pager, which closes the loop
        // with the two listeners above.
        collectWhileStarted(selectionViewModel.selectedIndex, categoryPicker::setSelectedIndex)
        collectWhileStarted(selectionViewModel.selectedPage) { viewPager.currentItem = it }
        collectWhileStarted(selectionViewModel.featuredEtfs.value, viewPagerAdapter::setItems)

        collectWhileStarted(selectionViewModel.selectionStateFlow) {
            breakdownContainer.isVisible = it
        }
        collectWhileStarted(
            selectionViewModel.selectedEtfFlow,
            breakdownChart::setSegments
        )
        collectWhileStarted(
            selectionViewModel.selectionFlow,
            breakdownAdapter::setItems
        )

        collectWhileStarted(
            selectionViewModel.categoryCodesFlow,
            companyAdapter::setItems
        )

        collectWhileStarted(selectionViewModel.coreCategoryState, managedIcon::setImageDrawable)
        collectWhileStarted(selectionViewModel.sustainableCategoryState, managedTitle::setText)
        collectWhileStarted(selectionViewModel.themeState, managedDescription::setText)
        collectWhileStarted(selectionViewModel.riskState, learnMore::setText)

        collectWhileStarted(selectionViewModel.selectedAssetFlow, fullName::setText)
        collectWhileStarted(
            selectionViewModel.priceSelectionFlow,
            performance::setText
        )
        collectWhileStarted(selectionViewModel.fundFlow, date::setText)
        // The chart data is replaced wholesale, and invalidate forces a redraw with it.
        collectWhileStarted(selectionViewModel.portfolioSelectionFlow) {
            chart.data = it
            chart.invalidate()
        }
        // Fixes the left axis to the emitted range. For example, 95.0..110.0 sets the axis from 95
        // to 110.
        collectWhileStarted(selectionViewModel.portfolioPriceFlow) {
            chart.axisLeft.setAxisMinValue(it.start.toFloat())
            chart.axisLeft.setAxisMaxValue(it.endInclusive.toFloat())
            chart.invalidate()
        }
        collectWhileStarted(selectionViewModel.portfolioFlow) { chartProgress.isVisible = it }
        // One visibility value applies to the chart and both price labels. The divider hides only
        // on GONE, so INVISIBLE still leaves it shown.
        collectWhileStarted(selectionViewModel.portfolioStateFlow) {
            chart.visibility = it
            chartTopDivider.isGone = it == View.GONE
            chartMinPrice.visibility = it
            chartMaxPrice.visibility = it
        }
        collectWhileStarted(selectionViewModel.portfolioPriceState, chartMinPrice::setText)
        collectWhileStarted(selectionViewModel.portfolioFundState, chartMaxPrice::setText)

        collectWhileStarted(selectionViewModel.unitPriceState, unitPrice::setText)

        collectWhileStarted(selectionViewModel.categoryStateFlow, fees::setText)

        collectWhileStarted(selectionViewModel.assetState, confirmButton::setText)

        // Toggles the confirm button between its loading and normal states.
        collectWhileStarted(selectionViewModel.fundSettings, confirmButton::setLoading)

        collectWhileStarted(selectionViewModel.selectedFund) { eventRouter.show(it, false) }
        // Opens the URL with ACTION_VIEW. The browser application-id extra set to this package
        // lets a browser reuse one tab for links from this app instead of opening a new one each
        // time.
        collectWhileStarted(selectionViewModel.priceEventsFlow) { url ->
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtra("com.android.browser.application_id", context.packageName)
            startActivitySafely(intent)
        }
        // Explicit casts are needed because Kotlin cannot smart-cast a delegated (lazy) property.
        // The selection coordinator handles closing itself; otherwise closeFragment runs.
        collectWhileStarted(selectionViewModel.selectionEventsFlow) {
            if (coordinator is FeaturedEtfSelectionCoordinator) {
                (coordinator as FeaturedEtfSelectionCoordinator).closeEvents.trigger()
            } else {
                closeFragment()
            }
        }
        // trySend does not suspend, and its result is ignored here, so the action is dropped if
        // the channel cannot accept it.
        collectWhileStarted(selectionViewModel.confirmEventsFlow) {
            mainViewModel.actions.trySend(MainViewModel.CoordinatorAction.Funds)
        }
        // The selection coordinator receives the asset code and instrument id and is left to
        // decide what happens next. The autopilot coordinator gets the whole item, and then this
        // fragment closes at once.
        collectWhileStarted(selectionViewModel.portfolioEventsFlow) { selectEtf ->
            if (coordinator is FeaturedEtfSelectionCoordinator) {
                (coordinator as FeaturedEtfSelectionCoordinator).actions.trySend(
                    FeaturedEtfSelectionCoordinator.Action.Select(
                        selectEtf.assetCode,
                        selectEtf.instrumentId
                    )
                )
            } else if (coordinator is AuAutopilotCoordinator) {
                (coordinator as AuAutopilotCoordinator).addInstrument(selectEtf)
                closeFragment()
            }
        }
        // Asks the activity-level coordinator to open the FAQ action.
        collectWhileStarted(selectionViewModel.welcomeEventsFlow) {
            mainViewModel.actions.trySend(MainViewModel.CoordinatorAction.Faq)
        }
        // Uses the nullable field, so an event arriving with no bound view does nothing.
        collectWhileStarted(selectionViewModel.dismissEventsFlow) {
            scrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
