package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import java.time.Clock
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ReportListViewModel(
    application: Application,
    private val clock: Clock,
    private val insightsRepository: InsightsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "reports"

    private val reportListState: StateHolder<List<InsightsReport>> = StateHolder(appViewModelScope)

    /**
     * Emits a Unit event each time loading becomes false, which marks a finished load whether it
     * succeeded or failed.
     */
    val isLoading = reportListState.loading
        .filter { !it }
        .map { }
        .shareEventsIn(appViewModelScope)

    val isSuccess: Flow<Boolean> = reportListState.accessResource.map { it.error == null }

    val reportState = reportListState.state
        .stateInViewModel(this, logger, null, 12)

    val reportItems: Flow<List<ReportListViewItem>> = reportListState.items.map { items ->
        items.map { item ->
            val nowDate = today(clock)
            // Despite its name, this is the month before the current one. A monthly report for it
            // gets the "last month" label.
            val currentMonth = YearMonth.from(nowDate.minusMonths(1))
            when (val listItem = item) {
                is WeeklyInsightsReport -> {
                    // A weekly report is labelled "last week" only when its inclusive range
                    // contains the day exactly seven days back.
                    val lastWeek = nowDate.minusDays(7)
                    ReportListViewItem.WeeklyReport(
                        reportId = listItem.reportId,
                        title = dateFormatter
                            .getMonthAndDayFormat()
                            .format(dateFormatter.toEpochMillis(listItem.dateRange.start)),
                        titleSubtitle = getString(
                            R.string.insights_week_date_range_to,
                            dateFormatter.getMonthAndDayFormat().format(dateFormatter.toEpochMillis(listItem.dateRange.endInclusive)),
                        ),
                        ctaText = if (listItem.dateRange.contains(lastWeek)) {
                            getString(R.string.insights_reports_list_open_last_week)
                        } else {
                            getString(R.string.insights_reports_list_open)
                        },
                    )
                }
                is MonthlyInsightsReport -> {
                    ReportListViewItem.MonthlyReport(
                        reportId = listItem.reportId,
                        title = dateFormatter.formatMonthAndYear(listItem.yearMonth.atDay(1)),
                        ctaText = if (listItem.yearMonth == currentMonth) {
                            getString(R.string.insights_reports_list_open_last_month)
                        } else {
                            getString(R.string.insights_reports_list_open)
                        },
                    )
                }
            }
        }
    }

    private val reportFlowHolder: FlowHolder<String> = createFlowHolder()
    val reportFlow: Flow<String> = reportFlowHolder

    override fun onStart() {
        super.onStart()
        loadReports(false)
    }

    fun loadReports(readThrough: Boolean) {
        // With readThrough, the cache is bypassed for a fresh fetch. Otherwise a cached copy is
        // used when present.
        val cachePolicy = if (readThrough) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        // Reports of the last 24 months, up to the end of today
        val lastDay = today(clock).plusDays(1).atStartOfDay()
        // Midnight starting tomorrow, minus 24 months. The range's inclusive end also covers that
        // midnight instant.
        val fromDate = lastDay.minusMonths(24)
        val dateRange = fromDate..lastDay
        reportListState.load(insightsRepository.fetchReports(dateRange, cachePolicy))
    }
}
