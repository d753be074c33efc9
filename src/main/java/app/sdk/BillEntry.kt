package app.sdk

import java.time.LocalDate

/** One bill of an insights report (InsightsReportBillSummary): paid or due on its date. */
class BillEntry(val name: String, val date: LocalDate, val amount: CurrencyAmount, val imageUrl: String)
