package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.userreports.json.GetInsightsReportsResponseBody
import com.minolia.api.userreports.json.InsightsReportDataResponseBody
import java.time.YearMonth

/**
 * The API's report as an [InsightsReport]. The report time is the first day of the period; a
 * weekly report covers seven days from it. Amounts the report leaves out count as zero in
 * [currency]. A report of another type gives null.
 */
internal fun GetInsightsReportsResponseBody.toInsightsReport(currency: Currency): InsightsReport? {
    // The period's first day as the server writes it, whatever the device's zone.
    val start = checkNotNull(DateFormatUtils.parseDate(reportTime.take(10))) { "Unreadable report time $reportTime" }
    val data = reportData
    fun amount(body: CurrencyAmountBody?) = CurrencyAmountMapper.map(body) ?: CurrencyAmount.zero(currency)
    val targets = data?.spentPerCategory.orEmpty().map {
        InsightsReport.CategoryTarget(
            name = it.categoryName,
            imageUrl = it.categoryLogoUrl,
            spent = amount(it.totalSpent),
            target = amount(it.targetTotalAmount),
            remaining = amount(it.targetLeftAmount),
            progress = 1f - it.targetLeftPercentage,
        )
    }
    return when (reportType?.type) {
        "weekly" -> {
            val spent = amount(data?.totalSpent)
            val days = data?.dailyBreakdown
            WeeklyInsightsReport(
                reportId = id,
                dateRange = start..start.plusDays(6),
                spending = amount(data?.totalSpentExcludingBills),
                // What came in is what was spent and what is left over.
                moneyIn = spent.add(amount(data?.leftOver)),
                averageSpending = amount(data?.dailyAverage).multiplyByFloat(7f),
                dailySpending = WeeklyInsightsReport.DailySpending(
                    amount(days?.monday), amount(days?.tuesday), amount(days?.wednesday), amount(days?.thursday),
                    amount(days?.friday), amount(days?.saturday), amount(days?.sunday),
                ),
                dailySpendingTotal = spent,
                spendingTargets = targets,
                billsSetUp = data?.isBillsSetup == true,
                paidBills = data?.spentForBills.toBillsSummary(currency),
                upcomingBills = data?.billsDueThisWeek.toBillsSummary(currency),
            )
        }
        "monthly" -> MonthlyInsightsReport(
            reportId = id,
            yearMonth = YearMonth.from(start),
            totalSpending = amount(data?.totalSpent),
            monthlySpending = data?.totalSpentLastThreeMonths.orEmpty().map {
                MonthlyInsightsReport.MonthlySpending(YearMonth.of(it.year, it.month), amount(it.amount))
            },
            spendingTargets = targets,
        )
        else -> null
    }
}

private fun InsightsReportDataResponseBody.BillsSummaryResponseBody?.toBillsSummary(currency: Currency) =
    InsightsReportBillSummary(
        CurrencyAmountMapper.map(this?.totalAmount) ?: CurrencyAmount.zero(currency),
        this?.bills.orEmpty().mapNotNull { bill ->
            DateFormatUtils.toDate(bill.paymentDate)?.let { date ->
                BillEntry(
                    name = bill.billName.orEmpty(),
                    date = date,
                    amount = checkNotNull(CurrencyAmountMapper.map(bill.amount)),
                    imageUrl = bill.categoryLogoUrl,
                )
            }
        },
    )
