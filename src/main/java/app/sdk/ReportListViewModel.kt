/*
 * Backs the reports screen by loading insights reports from the last 24 months and turning them
 * into list rows. Rows are labelled against the injected clock, which sets "today". A
 * StateHolder's loading, result, error and data flows feed the screen's flows. Taps go out through
 * a separate event flow. onStart triggers a load that may use the cache, while loadReports(true)
 * reads through it.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class ReportListViewModel(
    application: Application,
    private val clock: Clock,
    private val insightsRepository: InsightsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "reports"

    private val reportListState: StateHolder<List<InsightsReport>> = StateHolder(viewModelScope)

    /**
     * Emits Unit each time loading turns false; being shared eagerly with no replay, a collector
     * only sees the finishes that happen after it subscribes.
     */
    val isLoading = reportListState.loading
        .filter { !it }
        .map { }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    // Loading and failed loads show the loading row; the list (or its empty state) shows once loaded.
    val isSuccess: Flow<Boolean> = reportListState.resource.map { it is Resource.Success }

    val reportState = errorMessages(reportListState.errors, R.string.insights_reports_list_error_title)

    /**
     * Each report is mapped to a weekly or monthly row with its own display text and open label.
     */
    val reportItems: Flow<List<InsightsReportListItem>> = reportListState.source.map { items ->
        items.map { item ->
            val nowDate = LocalDate.now(clock)
            // The previous calendar month, not the current one: on any day in March this is
            // February, so a February report gets the last-month label.
            val currentMonth = YearMonth.from(nowDate.minusMonths(1))
            when (val listItem = item) {
                is WeeklyInsightsReport -> {
                    // A weekly report gets the last-week label only if its range includes the day
                    // exactly seven days before today.
                    val lastWeek = nowDate.minusDays(7)
                    InsightsReportListItem.WeeklyReport(
                        listItem.reportId,
                        DateFormatter
                            .getMonthAndDayFormat()
                            .format(DateFormatter.toEpochMillis(listItem.dateRange.start)),
                        getString(
                            R.string.insights_week_date_range_to,
                            DateFormatter.getMonthAndDayFormat().format(DateFormatter.toEpochMillis(listItem.dateRange.endInclusive)),
                        ),
                        if (listItem.dateRange.contains(lastWeek)) {
                            getString(R.string.insights_reports_list_open_last_week)
                        } else {
                            getString(R.string.insights_reports_list_open)
                        },
                    )
                }
                is MonthlyInsightsReport -> {
                    InsightsReportListItem.MonthlyReport(
                        listItem.reportId,
                        DateFormatter.formatMonthAndYear(listItem.yearMonth.atDay(1)),
                        if (listItem.yearMonth == currentMonth) {
                            getString(R.string.insights_reports_list_open_last_month)
                        } else {
                            getString(R.string.insights_reports_list_open)
                        },
                    )
                }
            }
        }
    }

    private val reportFlowHolder = EventChannel<String>()
    val reportFlow: Flow<String> = reportFlowHolder

    /** A tile's tap: the screen opens that report. */
    fun onReportClicked(reportId: String) {
        // The report id goes to whoever collects reportFlow; nothing is stored here.
        reportFlowHolder.tryEmit(reportId)
    }

    override fun onStart() {
        super.onStart()
        // Each start reloads, but lets the cache answer if it holds data.
        loadReports(false)
    }

    fun loadReports(readThrough: Boolean) {
        // True forces a read through the cache; false accepts cached data if present.
        val cachePolicy = if (readThrough) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        // Reports of the last 24 months, up to the end of today
        val lastDay = LocalDate.now(clock).plusDays(1).atStartOfDay()
        val fromDate = lastDay.minusMonths(24)
        val dateRange = fromDate..lastDay
        reportListState.load(insightsRepository.fetchInsightsReport(dateRange, cachePolicy))
    }
}
