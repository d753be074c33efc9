/*
 * Maps each BillFrequency to its localized label, read through the given Context. The when is used
 * as an expression over the enum, so it must cover every value: adding a frequency without a
 * branch here stops the build.
 */
package app.sdk

import android.content.Context
import com.minolia.douughapp.R

/** The frequency as the bill screens name it; UNKNOWN has no name. */
fun BillFrequency.getStringResource(context: Context): String? = when (this) {
    BillFrequency.WEEKLY -> context.getString(R.string.bill_frequency_weekly)
    BillFrequency.BIWEEKLY -> context.getString(R.string.bill_frequency_biweekly)
    BillFrequency.SEMI_MONTHLY -> context.getString(R.string.bill_frequency_semi_monthly)
    BillFrequency.MONTHLY -> context.getString(R.string.bill_frequency_monthly)
    BillFrequency.BIMONTHLY -> context.getString(R.string.bill_frequency_bimonthly)
    BillFrequency.QUARTERLY -> context.getString(R.string.bill_frequency_quarterly)
    BillFrequency.SEMI_ANNUALLY -> context.getString(R.string.bill_frequency_semi_annually)
    BillFrequency.ANNUALLY -> context.getString(R.string.bill_frequency_annually)
    BillFrequency.ONCE -> context.getString(R.string.bill_frequency_once)
    // UNKNOWN gives null, not a string, so callers must handle a missing label.
    BillFrequency.UNKNOWN -> null
}
