/*
 * Shows the recommended portfolio for a jar being created and hands the user's confirmation back
 * to the shared jar-creation flow. The details view model is built from the inputs already held by
 * the shared view model. onViewCreated binds each of its flows to a view through collectOn, and it
 * routes the next-button and learn-more clicks to actions on that view model. Its results come
 * back through those same flows: a URL to open, a loading flag, an error to show in a dialog, and
 * confirmed details that are sent as an event to the shared view model.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.chart.piechat.PieChartView
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import mdi.sdk.CreateJarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

// CreatePortfolioJarRecommendationDetailsFragment
class CreatePortfolioJarRecommendationDetailsFragment : Fragment() {

    companion object {
        /**
         * Passed as the drawable resource for sides that should have no drawable, since 0 means
         * "none" to setCompoundDrawablesRelativeWithIntrinsicBounds.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * This view model is shared with the other screens of the jar-creation flow, so the name,
     * image, recommendation, summary and goal date set earlier are read from here.
     */
    private val createPortfolioViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Built lazily on first access, in onViewCreated. checkNotNull throws IllegalStateException if
     * the name, image or recommendation is still null then; the summary and goal date are passed on even
     * when null.
     */
    private val detailsViewModel: CreateJarPortfolioDetailsViewModel by viewModel {
        parametersOf(
            checkNotNull(createPortfolioViewModel.jarNameInput),
            checkNotNull(createPortfolioViewModel.preselectedImage),
            checkNotNull(createPortfolioViewModel.recommendation),
            createPortfolioViewModel.jarSummary,
            createPortfolioViewModel.goalDate
        )
    }

    private val pageHelper = AppThemeHost(this)
    private val jarSelectionHandler = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.frag_create_portfolio_jar_recommendation_details, container, false)

    override fun onStart() {
        super.onStart()
        // Started after super.onStart and stopped before super.onStop, so the details view model
        // is active only while the fragment is started.
        detailsViewModel.start()
    }

    override fun onStop() {
        detailsViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)
        val portfolioName: TextView = view.findViewById(R.id.portfolio_name)
        val riskToleranceValue: TextView = view.findViewById(R.id.risk_tolerance_value)
        val pieChart: PieChartView = view.findViewById(R.id.pie_chart)
        val legendContainer: LinearLayout = view.findViewById(R.id.legend_container)
        val learnMoreLink: View = view.findViewById(R.id.learn_more_link)
        val warningMessageContainer: View = view.findViewById(R.id.warning_message_container)
        val warningMessage: TextView = view.findViewById(R.id.warning_message)
        view.findViewById<View>(R.id.cancel).setOnClickListener { createPortfolioViewModel.close() }
        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
        pageHeader.setProgressBarVisible(true)
        pageHeader.setNavigationClickListener { handleBackPress() }
        // The action receives the view lifecycle, not the fragment lifecycle.
        nextButton.setOnClickListener { detailsViewModel.confirmJar.invoke(viewLifecycleOwner.lifecycle) }
        learnMoreLink.setOnClickListener { detailsViewModel.openJar.invoke(viewLifecycleOwner.lifecycle) }

        // The progress bar made visible above is filled with the value from threshold.
        collectOn(detailsViewModel.threshold) { pageHeader.setProgressBarPercentage(it) }
        collectOn(detailsViewModel.portfolioName) { portfolioName.text = it }
        // portfolioId is a Boolean here: true puts the tick at the end side of the name, and false
        // clears every side.
        collectOn(detailsViewModel.portfolioId) { portfolioName.setCompoundDrawablesRelativeWithIntrinsicBounds(ZERO_VALUE, ZERO_VALUE, if (it) R.drawable.ic_gradient_tick_small else ZERO_VALUE, ZERO_VALUE) }
        collectOn(detailsViewModel.portfolioType) { riskToleranceValue.text = it }
        collectOn(detailsViewModel.portfolioHelper) { pieData ->
            pieChart.setSegments(pieData.map { segment -> PieSegment(segment.percentage, segment.color) })

            // The lambda inflates one legend row and appends it to the container each time it
            // runs.
            legendContainer.ensureChildCount(pieData.size) {
                val inflater = LayoutInflater.from(requireContext())
                legendContainer.addView(inflater.inflate(R.layout.pie_chart_legend_item, legendContainer, false))
            }
            // zip pairs segments with legend rows by index and stops at the shorter list. With 3
            // segments and 5 rows, only the first 3 rows are rewritten and the last 2 keep their
            // old content.
            pieData.zip(legendContainer.children.toList()) { chartData, legendItem ->
                legendItem.run {
                    findViewById<TextView>(R.id.name).text = chartData.name
                    findViewById<TextView>(R.id.value).text = chartData.allocationText
                    findViewById<View>(R.id.color_indicator).apply {
                        setBackgroundColor(chartData.color)
                        // The corner radius is read from the padding_xxsmall dimension and
                        // converted to float, because the outline provider takes a float radius.
                        val cornerRadius = resources.getDimensionPixelSize(R.dimen.padding_xxsmall).toFloat()
                        // Clipping to the outline makes the rounded outline visible on the colour
                        // swatch.
                        clipToOutline = true
                        outlineProvider = RoundedOutlineProvider(false, cornerRadius)
                    }
                }
            }
        }
        collectOn(detailsViewModel.goalWarning) {
            warningMessage.text = it
            // The container is hidden for both null and "" and shown for any other text.
            warningMessageContainer.isVisible = !it.isNullOrEmpty()
        }

        collectOn(detailsViewModel.jars) { url: String ->
            val appDomainName = requireContext().packageName
            val locationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Tagging the intent with this app's package name lets the browser reuse one tab for
            // URLs from this app rather than opening a new one each time.
            locationIntent.putExtra(Browser.EXTRA_APPLICATION_ID, appDomainName)
            startActivitySafely(locationIntent)
        }
        collectOn(detailsViewModel.repository) { nextButton.setLoading(it) }
        collectOn(detailsViewModel.createError) { jarSelectionHandler.show(it, false) }
        // The confirmed details leave this screen only through the shared view model's events, so
        // the parent flow decides what comes next.
        collectOn(detailsViewModel.jarDetails) { createPortfolioViewModel.events.send(CreateJarViewModel.UiEvent.CreateJarConfirmation(it)) }
    }
}
