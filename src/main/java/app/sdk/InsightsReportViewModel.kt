/*
 * Turns a loaded insights report into the ordered list of viewer pages, plus a colour, theme
 * overlay and subtitle, that the report screen displays. The view model starts a repository fetch
 * in onStart and hands it to a StateHolder, which exposes loading, error and report streams.
 * reportFlow wraps the holder's report stream. Each report it receives is mapped by
 * ReportMapCollector into exactly one InsightsReportState. Monthly reports yield a cover page, a
 * spending-total page and, when spending targets exist, target pages. Weekly reports yield a cover
 * page, an overview card, and optional daily-breakdown, target and bills pages.
 */
package app.sdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import coil.ImageLoader
import app.sdk.InsightReportViewerPage.CoverPage

/**
 * View model for one report, identified by reportId. The loading flag, error events and page state
 * all come from the single loader holder, so they describe the same load.
 */
class InsightsReportViewModel constructor(
    application: Application,
    val imageLoader: ImageLoader,
    val reportId: String,
    private val insightsRepository: InsightsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Overrides the base class's screenName with a fixed string.
     */
    override val screenName: String
        get() = "insights_report"

    /**
     * Declared before loadingState, errorEvents and reportFlow because their initializers read it;
     * Kotlin runs property initializers in declaration order, so moving this below them would hand
     * them an uninitialized holder.
     */
    val loader = StateHolder<InsightsReport>(viewModelScope)

    /**
     * Re-exposes the holder's loading stream unchanged.
     */
    val loadingState = loader.loading

    /**
     * Re-exposes the holder's error stream unchanged.
     */
    val errorEvents = loader.errors

    /**
     * reportFlow is cold: nothing is mapped until something collects it, and each collector gets
     * its own mapping of every report the source emits.
     */
    val reportFlow = ReportFlow(loader.source, this)

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to the screen starts a new fetch. CACHE_IF_PRESENT
        // is passed so the repository may serve a stored copy of the report.
        loader.load(insightsRepository.fetchInsightReport(CachePolicy.CACHE_IF_PRESENT, reportId))
    }

    /**
     * Flow adapter that maps each InsightsReport from source into an InsightsReportState. It holds
     * the view model so that colours and the current context are resolved at mapping time, not
     * when the flow is built.
     */
    class ReportFlow(
        private val source: Flow<InsightsReport>,
        private val viewModel: InsightsReportViewModel
    ) : Flow<InsightsReportState> {

        /**
         * Downstream collector wrapper: for every report it receives, it builds the pages and
         * emits one state to collector.
         */
        private class ReportMapCollector(
            val collector: FlowCollector<InsightsReportState>,
            val viewModel: InsightsReportViewModel
        ) : FlowCollector<InsightsReport> {

            /**
             * Builds the whole page list on the collecting coroutine each time a report arrives;
             * nothing is cached between emissions.
             */
            override suspend fun emit(value: InsightsReport) {
                // Wraps the text in a bold (tt_hoves_600) typeface span
                fun Context.buildSpan(text: CharSequence): SpannableStringBuilder {
                    // FontLoader.load returning null makes this throw IllegalStateException, which
                    // aborts the whole emission, not only this span.
                    val typefaceSpan = CustomTypefaceSpan(
                        FontLoader.load(
                            R.font.tt_hoves_600,
                            this
                        ) ?: throw IllegalStateException("Required value was null.")
                    )

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the
                    // span out of the bold styling.
                    return SpannableStringBuilder().append(text, typefaceSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Receives the value returned by viewModel.getColor in each branch below and is
                // passed on as backgroundColor.
                val colorId: Int
                val theme: Int
                val reportSubtitle: String
                // The context is read once per report. Later `as ContextWrapper` casts throw
                // ClassCastException if the returned context is not a ContextWrapper.
                val context = viewModel.getCurrentContext()

                // Both branches assign colorId, theme and reportSubtitle, which must be definitely
                // assigned before they are used in the emitted state.
                when (value) {
                    is MonthlyInsightsReport -> {
                        colorId = viewModel.getColor(R.color.dew)
                        theme = R.style.InsightsViewerTheme_Monthly
                        // Monthly subtitle is the month name alone. Weekly reports use the
                        // formatter with `true`, while the weekly cover label uses `false`.
                        reportSubtitle = MonthLabels.getMonthLabel(context as ContextWrapper, value.yearMonth.month)
                    }
                    is WeeklyInsightsReport -> {
                        colorId = viewModel.getColor(R.color.frost)
                        theme = R.style.InsightsViewerTheme_Weekly
                        reportSubtitle = ReportTitleFormatter.format(value, true)
                    }
                }

                // Pages are appended in the order they are built below, and that order is the one
                // carried in the emitted state.
                val sections = ArrayList<InsightReportViewerPage>()

                when (value) {
                    is MonthlyInsightsReport -> {
                        val coverTitle = context.getString(R.string.insight_report_viewer_cover_title_monthly)
                        // The cover date is built from the first day of the report's month, so
                        // only the month and year matter.
                        val coverDateLabel = DateFormatter.formatMonthAndYear(value.yearMonth.atDay(1))
                        sections += CoverPage(
                            R.raw.insight_report_cover_sophie_monthly, coverTitle, coverDateLabel
                        )

                        // Up to three entries after sorting with MonthlySpendingComparator. The
                        // comparison below uses only the first two, so with fewer than two entries
                        // there is no difference.
                        val monthlyCategoryBar = value.monthlySpending.sortedWith(MonthlySpendingComparator()).take(3)
                        val difference = if (monthlyCategoryBar.size >= 2) {
                            // Example: if the sorted entries are 500 and 420, the difference is
                            // 80, which gives INCREASE and a summary that highlights 80 with the
                            // "more than" text.
                            monthlyCategoryBar[0].amount.subtract(monthlyCategoryBar[1].amount)
                        } else {
                            null
                        }
                        // Null (fewer than two bars) and an exact zero difference both map to
                        // EVEN.
                        val monthlyTrend = when {
                            difference == null -> MonthlySpendingTotalPage.MonthlyTrend.EVEN
                            difference.isPositive() -> MonthlySpendingTotalPage.MonthlyTrend.INCREASE
                            difference.isNegative() -> MonthlySpendingTotalPage.MonthlyTrend.DECREASE
                            else -> MonthlySpendingTotalPage.MonthlyTrend.EVEN
                        }
                        // Each amount and comparison word is highlighted separately and then
                        // substituted into the template. TextUtils.expandTemplate fills ^1 and ^2
                        // and keeps the spans of the inserted values. With fewer than two bars the
                        // description is an empty string rather than the "even" text.
                        val monthlyTrendDescription: CharSequence = when {
                            difference == null -> ""
                            difference.isPositive() -> {
                                val template = context.getString(R.string.insight_report_viewer_monthly_spending_total_summary_template)
                                // The absolute value is shown because the "more than"/"less than"
                                // word already carries the sign.
                                val amount = difference.abs().formatWithSymbol(false)
                                val ssb1 = (context as ContextWrapper).highlight(amount)
                                val description = context.getString(R.string.insight_report_viewer_monthly_spending_total_summary_more_than)
                                val ssb2 = context.highlight(description)
                                TextUtils.expandTemplate(template, ssb1, ssb2)
                            }
                            difference.isNegative() -> {
                                val template = context.getString(R.string.insight_report_viewer_monthly_spending_total_summary_template)
                                val amount = difference.abs().formatWithSymbol(false)
                                val ssb1 = (context as ContextWrapper).highlight(amount)
                                val less = context.getString(R.string.insight_report_viewer_monthly_spending_total_summary_less_than)
                                val ssb2 = context.highlight(less)
                                TextUtils.expandTemplate(template, ssb1, ssb2)
                            }
                            else -> {
                                context.getString(R.string.insight_report_viewer_monthly_spending_total_summary_even)
                            }
                        }
                        // The largest of the (at most three) bar amounts is the scale for every
                        // bar; it is null only when there are no bars.
                        val maxSpending = monthlyCategoryBar.map { it.amount }.maxOrNull()
                        val formattedSpending = value.totalSpending.formatWithSymbol(false)
                        val chartBars = monthlyCategoryBar.map { item ->
                            MonthlySpendingTotalPage.MonthlyCategoryBar(
                                monthLabel = MonthLabels.getShortMonthLabel(context as ContextWrapper, item.month.month),
                                categoryAmount = item.amount.formatWithSymbol(false),
                                categoryPercentage = if (maxSpending != null && !maxSpending.isZero(false)) {
                                    // Bars are relative to the largest, so amounts 200 and 400
                                    // give 0.5 and 1.0. A zero or missing maximum yields 0.0
                                    // instead of dividing by zero.
                                    item.amount.divideAsFloat(maxSpending)
                                } else {
                                    0.0f
                                }
                            )
                        }
                        // The empty note is only built when the month's total spending is exactly
                        // zero; otherwise the page receives null.
                        val emptyNote = if (value.totalSpending.isZero(false)) {
                            val emptyNoteTemplate = context.getString(R.string.insight_report_viewer_monthly_spending_total_empty_template)
                            val emptyNoteLabel = context.getString(R.string.insight_report_viewer_monthly_spending_total_empty_use_minolia_cards)
                            // Only the call-to-action label is bold; the surrounding template text
                            // keeps the default style.
                            val labelSpan = context.buildSpan(emptyNoteLabel)
                            TextUtils.expandTemplate(emptyNoteTemplate, labelSpan)
                        } else {
                            null
                        }
                        sections += MonthlySpendingTotalPage(formattedSpending, monthlyTrendDescription, monthlyTrend, chartBars, emptyNote)

                        val cards = value.spendingTargets
                        // Target pages are added only when the report has spending targets; a
                        // month with none ends after the spending-total page.
                        if (cards.isNotEmpty()) {
                            sections += ReportCardFactory.create(cards)

                            // Total spent across all targets, summed with CurrencyAmount.add; the
                            // zero fallback uses the report's total-spending currency.
                            val cardReportAmount = cards.map { it.spent }.reduceOrNull(CurrencyAmount::add) ?: CurrencyAmount(
                                value.totalSpending.currency, BigDecimal.ZERO
                            )
                            // The target amounts summed the same way, giving the combined budget
                            // the spent total is compared against.
                            val cardLifetimeAmount = cards.map { it.target }.reduceOrNull(CurrencyAmount::add) ?: CurrencyAmount(
                                value.totalSpending.currency, BigDecimal.ZERO
                            )
                            // Example: spent 300 of a 400 target gives 0.75 and a remainder of
                            // 0.25. Spent 500 of 400 gives 1.25 and −0.25. A target that is not
                            // positive yields 0.0 and therefore 1.0.
                            val cardReportPercentage = if (cardLifetimeAmount.isPositive()) {
                                cardReportAmount.divideAsFloat(cardLifetimeAmount)
                            } else {
                                0.0f
                            }
                            val cardReportTotalPercentage = 1.0f - cardReportPercentage
                            // Under target highlights target minus spent with the "less" word,
                            // over target highlights spent minus target with the "over" word, and
                            // an exact match uses the fixed "even" string. Example: 300 of 400
                            // highlights 100.
                            val cardReportComments = when {
                                cardReportAmount.compareTo(cardLifetimeAmount) < 0 -> {
                                    val template = context.getString(R.string.insight_report_viewer_monthly_spending_target_overview_summary_under_template)
                                    val amount = cardLifetimeAmount
                                        .subtract(cardReportAmount).formatWithSymbol(false)
                                    val ssb1 = (context as ContextWrapper).highlight(amount)
                                    val prefix = context.getString(R.string.insight_report_viewer_monthly_spending_target_overview_summary_less)
                                    val ssb2 = context.highlight(prefix)
                                    TextUtils.expandTemplate(template, ssb1, ssb2)
                                }
                                cardReportAmount.compareTo(cardLifetimeAmount) > 0 -> {
                                    val template = context.getString(R.string.insight_report_viewer_monthly_spending_target_overview_summary_over_template)
                                    val amount = cardReportAmount
                                        .subtract(cardLifetimeAmount).formatWithSymbol(false)
                                    val ssb1 = (context as ContextWrapper).highlight(amount)
                                    val prefix = context.getString(R.string.insight_report_viewer_monthly_spending_target_overview_summary_over)
                                    val ssb2 = context.highlight(prefix)
                                    TextUtils.expandTemplate(template, ssb1, ssb2)
                                }
                                else -> {
                                    context.getString(R.string.insight_report_viewer_monthly_spending_target_overview_summary_even)
                                }
                            }
                            val cardReportAmountLabel = cardReportAmount.formatWithSymbol(false)
                            val cardLifetimeAmountLabel = cardLifetimeAmount.formatWithSymbol(false)
                            // Uses the same comparison as the "over" branch above, so overBudget
                            // is true exactly when that wording was chosen.
                            val overBudget = cardReportAmount.compareTo(cardLifetimeAmount) > 0
                            sections += SpendingTargetOverview(
                                cardReportComments, cardReportAmountLabel, cardLifetimeAmountLabel,
                                cardReportPercentage, cardReportTotalPercentage, overBudget
                            )

                            // Per target, the item summary is filled from the absolute remaining
                            // amount and the formatted target. The template switches to its "over"
                            // form when remaining is negative. The spent amount is formatted
                            // separately for the row.
                            val cardsTargets = cards.map { card ->
                                val amountDiff = card.remaining.abs().formatWithSymbol(false)
                                val cardSpent = card.target.formatWithSymbol(false)
                                val template = context.getString(if (card.remaining.isNegative()) R.string.insight_report_viewer_monthly_spending_target_item_summary_template_over
                                else R.string.insight_report_viewer_monthly_spending_target_item_summary_template, amountDiff, cardSpent
                                )

                                SpendingTargetDetails.SpendingTargetInfo(
                                    card.name,
                                    template,
                                    card.spent.formatWithSymbol(false),
                                    card.imageUrl,
                                    card.progress
                                )
                            }
                            // The mapped list is copied into an ArrayList for the
                            // SpendingTargetDetails constructor.
                            sections += SpendingTargetDetails(ArrayList(cardsTargets))
                        }
                    }
                    is WeeklyInsightsReport -> {
                        val coverTitle = context.getString(R.string.insight_report_viewer_cover_title_weekly)
                        val coverDateLabel = ReportTitleFormatter.format(value, false)
                        sections += CoverPage(
                            R.raw.insight_report_cover_sophie_weekly,
                            coverTitle,
                            coverDateLabel
                        )

                        // These three labels are passed positionally to WeeklyOverviewCard in this
                        // order: moneyIn, paid-bills total, spending.
                        val formattedSpending = value.moneyIn.formatWithSymbol(false)
                        val formattedIncome = value.paidBills.total.formatWithSymbol(false)
                        val formattedSaving = value.spending.formatWithSymbol(false)
                        // Share of moneyIn taken by paid bills; for example, moneyIn 1000 and
                        // bills 250 give 0.25. If either amount is not positive the share is 0.0,
                        // which also avoids dividing by zero.
                        val spendingPercentage = when {
                            !value.moneyIn.isPositive() || !value.paidBills.total.isPositive() -> {
                                0.0f
                            }
                            else -> {
                                value.paidBills.total.divideAsFloat(value.moneyIn)
                            }
                        }
                        // Share of moneyIn taken by spending, with the same zero guard; for
                        // example, 400 of 1000 gives 0.4.
                        val savingPercentage = when {
                            !value.moneyIn.isPositive() || !value.spending.isPositive() -> {
                                0.0f
                            }
                            else -> {
                                value.spending.divideAsFloat(value.moneyIn)
                            }
                        }
                        // The overview card carries an empty-state comment only when both paid
                        // bills and spending are exactly zero. The wording depends on whether
                        // bills are set up, and only the not-set-up form has a bold action.
                        val hasNoIncomeAndSaving = value.paidBills.total.isZero(false) && value.spending.isZero(false)
                        val emptyIncomeAndSavingComments: CharSequence?
                        if (hasNoIncomeAndSaving) {
                            if (value.billsSetUp) {
                                emptyIncomeAndSavingComments = context.getString(R.string.insight_report_viewer_weekly_spending_empty_bills_setup)
                            } else {
                                val template = context.getString(R.string.insight_report_viewer_weekly_spending_empty_no_bills_setup_template)
                                val action = context.getString(R.string.insight_report_viewer_weekly_spending_empty_use_minolia_card)
                                val ssb1 = context.buildSpan(action)
                                emptyIncomeAndSavingComments = TextUtils.expandTemplate(template, ssb1)
                            }
                        } else {
                            emptyIncomeAndSavingComments = null
                        }
                        sections += WeeklyOverviewCard(
                            formattedSpending, formattedIncome, formattedSaving, spendingPercentage,
                            savingPercentage, emptyIncomeAndSavingComments
                        )

                        val daily = value.dailySpending
                        // The daily breakdown page is skipped entirely when all seven days are
                        // exactly zero.
                        val hasNoOverview = daily.monday.isZero(false) && daily.tuesday.isZero(false) && daily.wednesday.isZero(false) &&
                            daily.thursday.isZero(false) && daily.friday.isZero(false) && daily.saturday.isZero(false) && daily.sunday.isZero(false)
                        if (!hasNoOverview) {
                            // Per-day gap between this week's spending and the average. Example:
                            // spending 700 and average 560 give 20 per day (INCREASE). The average
                            // label is then 560 / 7 = 80.
                            val overSpending = value.spending.subtract(value.averageSpending).divideByFloat(7.0f)
                            val dailyBreakdownTemplate = context.getString(R.string.insight_report_viewer_weekly_daily_breakdown_subtitle_template)
                            val average = value.averageSpending.divideByFloat(7.0f).formatWithSymbol(false)
                            val comparisonAverage = overSpending.abs().formatWithSymbol(false)
                            // The increase and decrease strings receive the absolute per-day gap;
                            // the "same as" string takes no argument.
                            val changeType = if (overSpending.isPositive()) {
                                context.getString(R.string.insight_report_viewer_weekly_daily_breakdown_subtitle_increase_template,
                                    comparisonAverage)
                            } else if (overSpending.isNegative()) {
                                context.getString(R.string.insight_report_viewer_weekly_daily_breakdown_subtitle_decrease_template,
                                    comparisonAverage)
                            } else {
                                context.getString(R.string.insight_report_viewer_weekly_daily_breakdown_subtitle_same_as)
                            }
                            val ssb1 = context.buildSpan(changeType)
                            // The bold change text fills ^1 and the per-day average fills ^2 of
                            // the subtitle template.
                            val dailyBreakdownMessage = TextUtils.expandTemplate(dailyBreakdownTemplate, ssb1, average)
                            // The largest day is the scale for all seven bars, so the busiest
                            // day's bar is 1.0.
                            val maxWeeklyBarValue = listOf(
                                daily.monday, daily.tuesday, daily.wednesday, daily.thursday, daily.friday, daily.saturday, daily.sunday
                            ).maxOrNull() ?: throw IllegalStateException("Required value was null.")

                            // The page total comes from dailySpendingTotal, not from the spending
                            // figure used for the trend.
                            val contentTotalAmount = value.dailySpendingTotal.formatWithSymbol(false)

                            sections += DailyBreakdownPage(
                                contentTotalAmount, dailyBreakdownMessage,
                                trend = when {
                                    overSpending.isPositive() -> {
                                        DailyBreakdownPage.WeeklyTrend.INCREASE
                                    }
                                    overSpending.isNegative() -> {
                                        DailyBreakdownPage.WeeklyTrend.DECREASE
                                    }
                                    else -> {
                                        DailyBreakdownPage.WeeklyTrend.EVEN
                                    }
                                },
                                monday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.monday.formatWithSymbol(false),
                                    daily.monday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                tuesday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.tuesday.formatWithSymbol(false),
                                    daily.tuesday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                wednesday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.wednesday.formatWithSymbol(false),
                                    daily.wednesday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                thursday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.thursday.formatWithSymbol(false),
                                    daily.thursday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                friday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.friday.formatWithSymbol(false),
                                    daily.friday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                saturday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.saturday.formatWithSymbol(false),
                                    daily.saturday.divideAsFloat(maxWeeklyBarValue)
                                ),
                                sunday = DailyBreakdownPage.WeeklyDayBar(
                                    daily.sunday.formatWithSymbol(false),
                                    daily.sunday.divideAsFloat(maxWeeklyBarValue)
                                )
                            )
                        }

                        val cards = value.spendingTargets
                        if (cards.isNotEmpty()) {
                            // Weekly reports add only the factory-built target pages; the overview
                            // and details pages are monthly-only.
                            sections += ReportCardFactory.create(cards)
                        }

                        // Bill pages need bills to be set up and at least one of paid or upcoming
                        // bills to satisfy hasBills.
                        if (value.billsSetUp) {
                            val weeklyIncome = value.paidBills
                            val upcomingIncome = value.upcomingBills
                            val hasWeeklyIncome = ReportCardFactory.hasBills(weeklyIncome)
                            val hasUpcomingIncome = ReportCardFactory.hasBills(upcomingIncome)
                            if (hasWeeklyIncome || hasUpcomingIncome) {
                                // The larger of the paid and upcoming totals scales both bars; on
                                // a tie the paid total is used.
                                val maxIncomeValue = (if (value.paidBills.total >= upcomingIncome.total) value.paidBills.total else upcomingIncome.total)
                                val incomeTotal = value.paidBills.total.formatWithSymbol(false)
                                val upcomingIncomeTotal = upcomingIncome.total.formatWithSymbol(false)
                                val incomePercent: Float = if (maxIncomeValue.isZero(false)) {
                                    0.0F
                                } else {
                                    // Example: paid 150 and upcoming 300 give 0.5 and 1.0. A zero
                                    // maximum gives 0.0 to both bars.
                                    value.paidBills.total.divideAsFloat(maxIncomeValue)
                                }
                                val upcomingIncomePercent = if (maxIncomeValue.isZero(false)) {
                                    0.0F
                                } else {
                                    upcomingIncome.total.divideAsFloat(maxIncomeValue)
                                }
                                val billsOverviewEmptyComments: CharSequence?
                                if (!ReportCardFactory.hasBills(value.paidBills) && !value.billsSetUp) {
                                    val template = context.getString(R.string.insight_report_viewer_weekly_bills_overview_empty_template)
                                    val action = context.getString(R.string.insight_report_viewer_weekly_bills_overview_empty_use_card)
                                    val ssb = context.buildSpan(action)
                                    billsOverviewEmptyComments = TextUtils.expandTemplate(template, ssb)
                                } else {
                                    billsOverviewEmptyComments = null
                                }
                                // The bills overview receives both formatted totals, their
                                // relative bar sizes and the optional empty-state comment.
                                sections += BillsOverviewPage(incomeTotal, incomePercent, upcomingIncomeTotal,
                                    upcomingIncomePercent, billsOverviewEmptyComments)

                                // Paid bills list each bill's name, weekday and date, and absolute
                                // amount, with the paid total as the page figure.
                                if (ReportCardFactory.hasBills(weeklyIncome)) {
                                    val weeklySpending = weeklyIncome.total.formatWithSymbol(false)
                                    sections += BillsPaidPage(weeklyIncome.bills.map {
                                        BillsPaidPage.WeeklyBillItem(it.name, DateFormatter.formatWeekdayAndDate(it.date), it.amount.abs().formatWithSymbol(false))
                                    }, weeklySpending)
                                }
                                if (ReportCardFactory.hasBills(upcomingIncome)) {
                                    sections += UpcomingBills(upcomingIncome.total.formatWithSymbol(false),
                                        ArrayList<UpcomingBills.DayItem>().apply {
                                            // One entry per day of the report period, shifted a week ahead
                                            val incomeRange = value.dateRange
                                            // Walks the report's date range inclusively. If the
                                            // start is after the end, no day items are produced.
                                            var date = incomeRange.start
                                            var isLoop = !date.isAfter(incomeRange.endInclusive)
                                            while (isLoop) {
                                                // The next date is computed before the item is
                                                // added; reaching endInclusive clears isLoop, so the
                                                // last day is still added once before the loop
                                                // exits.
                                                val next = if (date == incomeRange.endInclusive) {
                                                    isLoop = false
                                                    date
                                                } else {
                                                    date.plusDays(1)
                                                }
                                                // Example: a range of the 1st to the 7th produces
                                                // items labelled 8 to 14. An item is flagged when
                                                // any upcoming bill falls exactly on that shifted
                                                // date.
                                                val weekLater = date.plusWeeks(1)
                                                add(
                                                    UpcomingBills.DayItem(
                                                        weekLater.dayOfMonth.toString(),
                                                        upcomingIncome.bills.any { it.date == weekLater }
                                                    )
                                                )
                                                date = next
                                            }
                                        }, ArrayList(upcomingIncome.bills.map {
                                            // The upcoming bill rows mirror the paid-bill rows:
                                            // name, weekday and date, and absolute amount.
                                            UpcomingBills.BillItem(it.name, DateFormatter.formatWeekdayAndDate(it.date), it.amount.abs().formatWithSymbol(false))
                                        })
                                    )
                                }
                            }
                        }
                    }
                }

                // Exactly one state is emitted per incoming report. The emit suspends until the
                // downstream collector has handled it, so the next report is not mapped before
                // then.
                collector.emit(
                    InsightsReportState(
                        backgroundColor = colorId,
                        themeOverlayResId = theme,
                        reportSubtitle = reportSubtitle,
                        sections = sections
                    )
                )
            }
        }

        /**
         * Each collect call subscribes to source anew and routes every value through a fresh
         * ReportMapCollector wrapping this collector.
         */
        override suspend fun collect(collector: FlowCollector<InsightsReportState>) {
            source.collect(
                ReportMapCollector(
                    collector,
                    viewModel
                )
            )
        }
    }

}
