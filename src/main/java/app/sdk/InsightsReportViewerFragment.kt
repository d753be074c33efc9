/*
 * Shows one report as swipeable pages in a ViewPager2, with a segment bar and subtitle that fade
 * in once the user leaves the first page. The report id from the arguments is passed to the view
 * model, which is started in onStart and stopped in onStop. Each report emission themes the views
 * and replaces the pager adapter, the loading state toggles an indicator, and an error posts a
 * message to the activity-scoped view model and then leaves the screen. Taps and gestures move
 * between pages through navigatePage, and moving forward from the last page also leaves. View
 * references live in nullable fields that are set in onViewCreated and cleared in onDestroyView.
 */
package app.sdk

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.insights.viewer.view.InsightViewerGestureDetectorViewGroup
import com.minolia.douughapp.widget.loading.InlineLoadingIndicator
import com.minolia.douughapp.widget.progressbar.HorizontalSegmentBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class InsightsReportViewerFragment : BaseFragment() {

    private val viewModel: InsightsReportViewModel by viewModel {
        // checkNotNull throws IllegalStateException if the fragment was created without a report
        // id; newInstance always sets one.
        parametersOf(checkNotNull(requireArguments().getString(KEY_REPORT_ID)))
    }
    private val sharedViewModel: FundAccountViewModel by activityViewModels()
    private var pager: ViewPager2? = null
    private var segmentBar: HorizontalSegmentBar? = null
    /**
     * Holds the most recently posted PagerPositionRunnable so that a newer page selection can
     * remove it from the queue before it runs.
     */
    private var pendingScroll: Runnable? = null

    companion object {
        fun newInstance(reportId: String): InsightsReportViewerFragment {
            return InsightsReportViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_REPORT_ID, reportId)
                }
            }
        }

        private const val KEY_REPORT_ID = "report_id"
        const val DEFAULT_POSITION = 0
    }

    /**
     * Both views can be null when insets arrive outside the onViewCreated to onDestroyView window,
     * so each one is adjusted only if present.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        segmentBar?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a 24 px status bar inset plus a default padding of 16 px gives a 40 px
            // top margin.
            lp.topMargin = insets.top + resolveDimension(R.dimen.padding_default)
            // Assigning layoutParams again requests a layout, which applies the changed margin.
            it.layoutParams = lp
        }
        pager?.let { viewPager ->
            val lp = viewPager.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = insets.bottom
            viewPager.layoutParams = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_insights_report_viewer, container, false)
    }

    override fun onDestroyView() {
        // Dropping these references keeps the view hierarchy from being retained while the
        // fragment instance outlives its view.
        segmentBar = null
        pager = null
        pendingScroll = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.view_pager)
        segmentBar = view.findViewById(R.id.segment_bar)
        val loadingIndicator = view.findViewById<InlineLoadingIndicator>(R.id.loading_indicator)
        val navigationButton = view.findViewById<ImageView>(R.id.navigation_icon)
        val gestureContainer = view.findViewById<InsightViewerGestureDetectorViewGroup>(R.id.gesture_container)
        val subtitle = view.findViewById<TextView>(R.id.subtitle)

        navigationButton.setOnClickListener {
            handleBackPress()
        }
        gestureContainer.setOnNavigateBackAction {
            navigatePage(-1)
        }
        gestureContainer.setOnNavigateForwardAction {
            navigatePage(1)
        }

        // pager was assigned a few lines above, so this fails only if the layout has no
        // view_pager.
        val viewPager = checkNotNull(pager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                checkNotNull(segmentBar).setCurrentSegment(position)
                // Any running fade is cancelled first, so quick page changes can't let an older
                // animation finish at the wrong alpha.
                listOf(
                    checkNotNull(segmentBar),
                    subtitle
                ).forEach { v ->
                    v.animate().cancel()
                    // segment bar and subtitle are only shown on pages > 0.
                    val alpha = if (position == 0) 0f else 1f
                    v.animate().alpha(alpha)
                        .start()
                }
            }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Removing the previous runnable keeps at most one PagerPositionRunnable pending,
                // and that runnable is for the latest selected position.
                pendingScroll?.let { viewPager.removeCallbacks(it) }

                val scrollRunnable = PagerPositionRunnable(viewPager, position)
                viewPager.post(scrollRunnable)
                pendingScroll = scrollRunnable
            }
        })

        collectWhenStarted(viewModel.reportFlow) { report ->
            val themedContext = ContextThemeWrapper(requireContext(), report.themeOverlayResId)

            view.setBackgroundColor(report.backgroundColor)
            subtitle.text = report.reportSubtitle
            subtitle.setTextColor(
                resolveColorAttr(R.attr.insightReportSubtitleTextColor, themedContext)
            )

            checkNotNull(segmentBar).apply {
                setProgressColor(resolveColorAttr(R.attr.insightReportProgressColor, themedContext))
                setTrackColor(resolveColorAttr(R.attr.insightReportProgressTrackColor, themedContext))
                // The bar gets one segment fewer than there are sections, since it is hidden on
                // page 0; five sections give four segments.
                setSegmentCount(report.sections.size - 1)
            }
            navigationButton.imageTintList = ColorStateList.valueOf(
                resolveColorAttr(
                    R.attr.insightReportNavigationItemColor,
                    themedContext,
                )
            )
            // A new adapter is built on every report emission, so the pages are rebuilt whenever
            // the report changes.
            viewPager.adapter = InsightReportPageAdapter(
                viewModel.imageLoader,
                report.themeOverlayResId,
                report.sections
            )
        }

        collectWhenStarted(viewModel.loadingState) { isLoading ->
            loadingIndicator.isVisible = isLoading
        }
        collectWhenStarted(viewModel.errorEvents) { error ->
            error?.let {
                // A null message is posted as an empty string.
                sharedViewModel.postMessage(it.message.orEmpty())
                handleBackPress()
            }
        }
    }

    // Leaves the viewer when moving forward from the last page, otherwise moves by delta pages.
    private fun navigatePage(delta: Int) {
        val pager = checkNotNull(pager)
        // With no adapter, the count becomes -1, so the guard below returns without moving.
        val itemCount = pager.adapter?.itemCount ?: -1
        val lastPosition = itemCount - 1
        if (itemCount <= 0) return
        // With three pages, lastPosition is 2, and a forward move while on page 2 leaves the
        // viewer.
        if (delta > 0 && pager.currentItem == lastPosition) {
            handleBackPress()
        } else {
            // Going back from page 0 gives -1, which ViewPager2 clamps to 0.
            val nextPosition = pager.currentItem + delta

            pager.currentItem = nextPosition
        }
    }
}
