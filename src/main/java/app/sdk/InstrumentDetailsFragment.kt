/*
 * Shows the detail screen for one instrument. The instrument id is passed in through the argument
 * bundle that newInstance builds, and it reaches the Koin-created view model from there.
 * onViewCreated looks up the views and binds each view-model flow to one view property. Click,
 * picker and chart-touch listeners send user actions back to that view model, which answers
 * through more flows. onStart, onResume and onStop are passed on to the view model, and
 * onFragmentStarted runs once the view lifecycle has started. Some views are kept in fields
 * between onViewCreated and onDestroyView so that applyPadding can move the bottom window inset
 * onto the scroll content and a fake navigation bar.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.change.ChangeIndicatorView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstrumentDetailsFragment : BaseFragment() {

    /**
     * Activity-scoped coordinator, shared beyond this fragment, that receives the buy and sell
     * navigation requests collected at the end of onViewCreated.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()

    /**
     * Resolved lazily on first access, with the instrument id as its Koin parameter.
     * requireArguments throws if the fragment has no bundle, and requireNotNull throws if the
     * "instrument_id" key is missing, so the fragment must be created through newInstance or given
     * the same key.
     */
    private val detailsViewModel by viewModel<InstrumentDetailsViewModel> {
        parametersOf(requireNotNull(requireArguments().getString("instrument_id")))
    }

    /**
     * These fields are nullable because they only point at views between onViewCreated and
     * onDestroyView. applyPadding reaches them through ?.let, so an inset pass outside that window
     * changes nothing.
     */
    private var contentScroll: NestedScrollView? = null
    private var headerAppBar: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null
    /**
     * Holds the scroll view's padding from the layout, captured once in onViewCreated. Each inset
     * pass adds the current inset to this base value instead of to the current padding. For
     * example, a base of 16 with an inset of 48 gives 64, and a later inset of 24 gives 40, not
     * 88.
     */
    private var contentBottomPadding = UNSET

    private val navigationChannel = BottomSheetHost(this)
    /**
     * The error launcher opens its dialogs through the same host that shows the informational
     * bottom sheets further down.
     */
    private val errorHandler = ErrorDialogLauncher(navigationChannel)

    /**
     * After the base class applies its padding, the root's bottom padding is forced to 0. The
     * bottom inset is then applied only to the scroll content and to the height of the fake
     * navigation bar, so it is not counted twice.
     */
    override fun applyPadding(contentRootView: View, windowInsets: Rect) {
        super.applyPadding(contentRootView, windowInsets)
        contentRootView.setPadding(
            contentRootView.paddingLeft,
            contentRootView.paddingTop,
            contentRootView.paddingRight,
            0
        )
        contentScroll?.let { scroll ->
            val scrollBottomPadding = contentBottomPadding + windowInsets.bottom
            scroll.setPadding(
                scroll.paddingLeft,
                scroll.paddingTop,
                scroll.paddingRight,
                scrollBottomPadding
            )
        }
        fakeNavigationBar?.let { navigationBar ->
            navigationBar.updateLayoutParams {
                height = windowInsets.bottom
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_instrument_details, container, false)

    /**
     * The fragment can outlive its view, so the fields are cleared to drop references to the
     * destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentScroll = null
        headerAppBar = null
        fakeNavigationBar = null
    }

    override fun onResume() {
        super.onResume()

        detailsViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()

        detailsViewModel.onStart()
    }

    /**
     * The view model is told about onStop before super.onStop runs, the reverse of the order used
     * in onStart and onResume.
     */
    override fun onStop() {
        detailsViewModel.onStop()

        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are filled first so applyPadding can use them. The local contentScroll below
        // shadows the field with a non-null type.
        contentScroll = view.findViewById(R.id.content)
        headerAppBar = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)

        val contentScroll: NestedScrollView = view.findViewById(R.id.content)
        val closeIcon: View = view.findViewById(R.id.close_icon)
        val pageTitle: TextView = view.findViewById(R.id.page_title)
        val icon: ImageView = view.findViewById(R.id.icon)
        val watchlistIcon: ImageView = view.findViewById(R.id.watchlist)
        val ticker: TextView = view.findViewById(R.id.ticker)
        val changeIndicator: ChangeIndicatorView = view.findViewById(R.id.change_indicator)
        val changeIndicatorSuffix: TextView = view.findViewById(R.id.change_indicator_suffix)
        val buyButton: PillButton = view.findViewById(R.id.buy_button)
        val sellButton: View = view.findViewById(R.id.sell_button)
        val chart: LineChart = view.findViewById(R.id.chart)
        val segmentedPickerContainer: SegmentedPickerContainer =
            view.findViewById(R.id.segmented_picker_container)
        val chartLoadingView: View = view.findViewById(R.id.chart_loading)
        val highlightIndicator: View = view.findViewById(R.id.highlight_indicator)
        val price: TextView = view.findViewById(R.id.price)
        val details: View = view.findViewById(R.id.details)
        val description: TextView = view.findViewById(R.id.description)
        val showMore: TextView = view.findViewById(R.id.show_more)
        val aboutDetails: RecyclerView = view.findViewById(R.id.about_details)
        val overviewDetails: RecyclerView = view.findViewById(R.id.overview_details)

        val ratingValue: TextView = view.findViewById(R.id.analyst_rating)
        val ratingBar: View = view.findViewById(R.id.analyst_rating_bar)
        val thumb: View = view.findViewById(R.id.analyst_rating_thumb)
        val ratingInfo: View = view.findViewById(R.id.analyst_rating_info)
        val sustainabilityScore: TextView = view.findViewById(R.id.sustainability_score)
        val sustainabilityDetails: RecyclerView = view.findViewById(R.id.sustainability_details)
        val sustainabilityInfo: View = view.findViewById(R.id.sustainability_info)

        val yourHoldings: View = view.findViewById(R.id.your_holdings)
        val yourHoldingsValue: TextView =
            yourHoldings.findViewById(R.id.your_holdings_value)
        val yourHoldingsQuantity: TextView =
            yourHoldings.findViewById(R.id.your_holdings_quantity)
        val yourHoldingsAvgPrice: TextView =
            yourHoldings.findViewById(R.id.your_holdings_avg_price)
        val yourHoldingsReturn: ChangeIndicatorView =
            yourHoldings.findViewById(R.id.your_holdings_return)


        // isInvisible keeps the holdings block's space in the layout (INVISIBLE rather than GONE)
        // when the user cannot sell.
        bindFlow(detailsViewModel.userCanSellInstrument) {
            yourHoldings.isInvisible = !it
        }
        bindFlow(detailsViewModel.userValue) {
            yourHoldingsValue.text = it
        }
        bindFlow(detailsViewModel.userQuantity) {
            yourHoldingsQuantity.text = it
        }
        bindFlow(detailsViewModel.userAvgPrice) {
            yourHoldingsAvgPrice.text = it
        }
        bindFlow(detailsViewModel.userReturn) {
            yourHoldingsReturn.text = it
        }
        bindFlow(detailsViewModel.userReturnColor) {
            yourHoldingsReturn.direction = it
        }

        // Each pair of lists matches shimmer placeholders with the real views they stand in for.
        // While loading, the shimmers become VISIBLE and the real views INVISIBLE, so the layout
        // keeps their size. Once loaded, the shimmers become GONE.
        val loadingStateWhenTitleLoading = listOf(
            view.findViewById<View>(R.id.shimmer_title),
            view.findViewById<View>(R.id.shimmer_ticker)
        )
        val loadedStateWhenTitleLoading =
            listOf(
                pageTitle,
                ticker
            )

        val loadingStateWhenPriceLoading = listOf(
            view.findViewById<View>(R.id.shimmer_change_indicator),
            view.findViewById<View>(R.id.shimmer_price)
        )
        val loadedStateWhenPriceLoading = listOf(
            changeIndicator,
            price
        )

        // The whole analyst block, including its labels, info icon, bar and thumb, is shown or
        // hidden as one group by showAnalystTable. False sets each view to GONE.
        val loadingStateWhenAnalystLoading = listOf(
            view.findViewById<View>(R.id.analyst_rating_label),
            view.findViewById<View>(R.id.analyst_rating),
            view.findViewById<View>(R.id.analyst_rating_info),
            view.findViewById<View>(R.id.analyst_rating_bar),
            view.findViewById<View>(R.id.analyst_rating_thumb),
            view.findViewById<View>(R.id.analyst_rating_label_sell),
            view.findViewById<View>(R.id.analyst_rating_label_hold),
            view.findViewById<View>(R.id.analyst_rating_label_buy),
        )

        // Likewise, showSustainabilityTable shows or hides the whole sustainability block as one
        // group.
        val loadingStateWhenSustainabilityLoading = listOf(
            view.findViewById<View>(R.id.sustainability_label),
            view.findViewById<View>(R.id.sustainability_divider),
            view.findViewById<View>(R.id.sustainability_score),
            view.findViewById<View>(R.id.breakdown_label),
            view.findViewById<View>(R.id.sustainability_details)
        )

        // Three separate adapters are used, and each one is refilled only by its own flow through
        // setItems.
        val aboutDetailsAdapter = DetailsItemLineAdapter(null)
        aboutDetails.adapter = aboutDetailsAdapter

        val overviewAdapter = DetailsItemLineAdapter(null)
        overviewDetails.adapter = overviewAdapter

        val sustainabilityAdapter = DetailsItemLineAdapter(null)
        sustainabilityDetails.adapter = sustainabilityAdapter

        closeIcon.setOnClickListener { handleBackPress() }
        watchlistIcon.setOnClickListener { detailsViewModel.onWatchlistIconButtonClicked() }
        buyButton.setOnClickListener { detailsViewModel.onBuyButtonPressed() }
        // The buy button's colours are set in code, after its click listener.
        buyButton.setBackgroundColor(requireContext().getColor(R.color.primary_blue))
        buyButton.setTextColor(requireContext().getColor(R.color.white))
        sellButton.setOnClickListener { detailsViewModel.onSellButtonPressed() }
        showMore.setOnClickListener { detailsViewModel.onDescriptionShowMorePressed() }

        ratingInfo.setOnClickListener { detailsViewModel.onInfoIconPressed() }
        sustainabilityInfo.setOnClickListener { detailsViewModel.onInfoIconPressed() }

        // The picker's index is passed on unchanged. The highlighted option is set from
        // segmentedPickerSelectedIndex below, so the view model decides which option ends up
        // selected.
        segmentedPickerContainer.onOptionSelectedListener = { index ->
            detailsViewModel.onChartDisplayPeriodOptionClicked(index)
        }
        segmentedPickerContainer.setIndicatorBackgroundTint(requireContext().getColor(R.color.primary_purple))

        ChartStyler.style(chart)

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                detailsViewModel.selectItem(e)
                highlightIndicator.isVisible = true
                // Half the indicator's size is subtracted so its centre sits on (h.xPx, h.yPx). With
                // width 20 and h.xPx 100, translationX is 90. The integer division drops the odd
                // pixel, so a width of 21 also subtracts 10.
                highlightIndicator.translationX =
                    h.xPx - (highlightIndicator.width / 2)
                highlightIndicator.translationY =
                    h.yPx - (highlightIndicator.height / 2)
            }

            // Nothing is done here, because deselection is handled by the chart's touch listener
            // when the finger lifts.
            override fun onNothingSelected() {}
        })

        // the content scroll is held still while the chart is being dragged
        var shouldScrollContentScroll = true

        // Returning true consumes the event, so the NestedScrollView does not scroll while the
        // flag is false. The flag is a local variable captured by both touch lambdas.
        contentScroll.setOnTouchListener { _, _ ->
            !shouldScrollContentScroll
        }

        // DOWN and MOVE freeze the outer scroll. UP and CANCEL release it, clear the chart
        // highlight and hide the indicator, so a highlight only lasts while the finger is down.
        // Returning false lets the chart handle the same event for its own selection.
        chart.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> shouldScrollContentScroll = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    shouldScrollContentScroll = true
                    chart.highlightValue(null as Highlight?, true)
                    highlightIndicator.isInvisible = true
                }
            }
            false
        }

        // This is read after the view is inflated, so any applyPadding call made before this point
        // used the UNSET base of 0.
        contentBottomPadding = contentScroll.paddingBottom

        // checkNotNull throws if the layout has no app_bar_layout view.
        val headerAppBar = checkNotNull(headerAppBar)

        headerAppBar.enableAnimationsOnScroll(icon)
        // The -18dp offset is converted to pixels for this app bar and given to the listener. The
        // page title becomes visible only once the listener reports that the title boundary has
        // been reached.
        val topOffset = dpToPx(-18, headerAppBar)
        headerAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener(topOffset) {
            override fun onOffsetChanged(
                offset: Int,
                headerState: State,
                titleHeaderOffsetBoundaryReached: Boolean,
                offsetFraction: Float
            ) {
                pageTitle.isInvisible = !titleHeaderOffsetBoundaryReached
            }
        })
        headerAppBar.enableTitleAnimationsOnScroll(pageTitle)

        // While the content is loading, the whole details section is GONE, not just INVISIBLE.
        bindFlow(detailsViewModel.contentIsLoading) { isLoading ->
            loadingStateWhenTitleLoading.forEach { view -> view.isVisible = isLoading }
            loadedStateWhenTitleLoading.forEach { view -> view.isInvisible = isLoading }
            details.isVisible = !isLoading
        }

        // The change indicator's suffix is hidden together with the price group while the price is
        // loading.
        bindFlow(detailsViewModel.dataIsLoading) { isLoading ->
            loadingStateWhenPriceLoading.forEach { view -> view.isVisible = isLoading }
            loadedStateWhenPriceLoading.forEach { view -> view.isInvisible = isLoading }
            changeIndicator.isInvisible = isLoading
            changeIndicatorSuffix.isInvisible = isLoading
        }

        bindFlow(detailsViewModel.isError) { error ->
            errorHandler.show(error, false)
        }

        bindFlow(detailsViewModel.watchlistIcon) {
            watchlistIcon.setImageDrawable(it)
        }

        bindFlow(detailsViewModel.title) {
            pageTitle.text = it
        }

        bindFlow(detailsViewModel.icon) {
            icon.loadImage(it, detailsViewModel.placeholderImage)
        }

        bindFlow(detailsViewModel.ticker) {
            ticker.text = it
        }

        bindFlow(detailsViewModel.price) {
            price.text = it
        }

        bindFlow(detailsViewModel.changeIndicatorAmount) {
            changeIndicator.text = it
        }

        bindFlow(detailsViewModel.changeIndicatorDirection) {
            changeIndicator.direction = it
        }

        // A null percentage falls back to the string resource for the day label instead of a
        // number.
        bindFlow(detailsViewModel.changeIndicatorPercentage) {
            if (it == null) {
                changeIndicatorSuffix.setText(R.string.instrument_details_day)
            } else {
                changeIndicatorSuffix.text = it
            }
        }

        // This flow and dataIsLoading both set changeIndicator's visibility, so whichever emits
        // last wins. Here false means GONE, while dataIsLoading uses INVISIBLE.
        bindFlow(detailsViewModel.isChangeIndicationVisible) {
            changeIndicator.isVisible = it
        }

        bindFlow(detailsViewModel.description) {
            description.text = it
        }

        bindFlow(detailsViewModel.chartLineData) {
            // MPAndroidChart does not redraw when new data is set, so invalidate is needed for the
            // new line to appear.
            chart.data = it

            chart.invalidate()
        }

        // The range becomes the left axis bounds. For example, 95..110 gives axisMinimum 95f and
        // axisMaximum 110f, fixing the vertical scale instead of letting the chart pick it from
        // the data.
        bindFlow(detailsViewModel.chartDomainRange) {
            with(chart.axisLeft) {
                axisMinimum = it.start.toFloat()
                axisMaximum = it.endInclusive.toFloat()
            }

            chart.invalidate()
        }

        // When this flow emits true, the chart becomes INVISIBLE and the loading view is shown.
        // False reverses both.
        bindFlow(detailsViewModel.shouldDisplayChart) { isLoading ->
            chart.isInvisible = isLoading
            chartLoadingView.isVisible = isLoading
        }

        // Each option string becomes a SegmentOption with no special offer.
        bindFlow(detailsViewModel.segmentedPickerOptions) {
            segmentedPickerContainer.setOptions(
                ArrayList(it.map { content ->
                    SegmentOption(
                        name = content,
                        hasSpecialOffer = false
                    )
                }),
                1
            )
        }

        bindFlow(detailsViewModel.segmentedPickerSelectedIndex) {
            segmentedPickerContainer.setSelectedIndex(it)
        }

        // Collapsed, the description is limited to 3 lines. Expanded, it has no line limit. The
        // toggle label switches between show more and show less to match.
        bindFlow(detailsViewModel.descriptionExpandCollapse) {
            description.maxLines = when (it) {
                true -> Integer.MAX_VALUE
                false -> 3
            }
            showMore.setText(
                when (it) {
                    true -> R.string.instrument_details_show_less
                    false -> R.string.instrument_details_show_more
                }
            )
        }

        bindFlow(detailsViewModel.aboutDetails) {
            aboutDetailsAdapter.setItems(it)
        }

        bindFlow(detailsViewModel.overviewDetails) {
            overviewAdapter.setItems(it)
        }

        bindFlow(detailsViewModel.showAnalystTable) { isVisible ->
            loadingStateWhenAnalystLoading.forEach { view ->
                view.isVisible = isVisible
            }
        }

        bindFlow(detailsViewModel.analystRating) {
            ratingValue.text = it
        }

        bindFlow(detailsViewModel.analystRatingBarColor) {
            ratingBar.backgroundTintList = ColorStateList.valueOf(it)
        }

        bindFlow(detailsViewModel.analystRatingColor) {
            ratingValue.backgroundTintList = ColorStateList.valueOf(it)
            thumb.backgroundTintList = ColorStateList.valueOf(it)
        }

        // horizontalBias, between 0 and 1, places the value label and the thumb along their
        // constraint span. At 0.5 both are centred, and at 0.75 three quarters of the free space
        // lies before them, so they stay lined up.
        bindFlow(detailsViewModel.analystRatingPosition) { position ->
            ratingValue.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = position }
            thumb.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = position }
        }

        bindFlow(detailsViewModel.showSustainabilityTable) { isVisible ->
            loadingStateWhenSustainabilityLoading.forEach { view ->
                view.isVisible = isVisible
            }
        }

        bindFlow(detailsViewModel.sustainabilityScore) {
            sustainabilityScore.text = it
        }

        bindFlow(detailsViewModel.sustainabilityDetails) {
            sustainabilityAdapter.setItems(it)
        }

        // Each event opens a new informational bottom sheet built from that event's content.
        bindFlow(detailsViewModel.bottomSheetContentEvents) {
            navigationChannel.showDialog(InformationalBottomSheetDialogFragment.newInstance(it))
        }

        // Buy and sell requests are passed to the activity-scoped coordinator, which handles the
        // navigation.
        bindFlow(detailsViewModel.buyInteractions) {
            mainViewModel.navigateToBuyInstrument(it)
        }

        bindFlow(detailsViewModel.sellInteractions) {
            mainViewModel.navigateToSellInstrument(it)
        }

        // The block is tied to the view lifecycle. It waits until the view is STARTED and is
        // cancelled if the view is destroyed first, so onFragmentStarted runs at most once per
        // created view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            detailsViewModel.onFragmentStarted()
        }
    }

    companion object {
        private const val UNSET = 0

        /**
         * This puts the id under the same "instrument_id" key that the view model's parameter
         * lookup reads.
         */
        fun newInstance(instrumentId: String) =
            InstrumentDetailsFragment().apply {
                arguments = bundleOf("instrument_id" to instrumentId)
            }
    }
}
