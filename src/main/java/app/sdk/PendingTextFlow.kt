/*
 * Maps each order list to at most one pending-orders label. Orders count when their status is in
 * pendingStatuses and their type is outside EtfProvider.excludedTypes; a non-zero count selects a
 * plural string and is drawn in its own font.
 */
package app.sdk

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingTextFlow(
    private val source: StateFlowSource<List<OrderEntity>>,
    private val vm: StocksJarOverviewViewModel
) : Flow<List<CharSequence>> {

    override suspend fun collect(collector: FlowCollector<List<CharSequence>>) {
        source.collect(object : FlowCollector<List<OrderEntity>> {
            override suspend fun emit(value: List<OrderEntity>) {
                val pendingCount = value.count { order ->
                    order.status in OrderEntity.pendingStatuses && order.type !in EtfProvider.excludedTypes
                }

                // The pending count is shown in the plural text with its own typeface.
                val pendingText = if (pendingCount > 0) {
                    val template = vm.currentContext.resources.getQuantityString(R.plurals.stocks_jar_overview_pending, pendingCount)
                    val context = vm.currentContext
                    val text = pendingCount.toString()
                    // checkNotNull throws IllegalStateException when the font fails to load,
                    // aborting collection.
                    val typeface = checkNotNull(FontLoader.load(R.font.tt_hoves_600, context))
                    val countText = SpannableStringBuilder()
                        .append(text, CustomTypefaceSpan(typeface), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // expandTemplate puts the styled count in place of any ^1 in the template;
                    // with 3 pending orders, "3" appears in the loaded font.
                    listOf(TextUtils.expandTemplate(template, countText))
                } else {
                    // Zero pending orders yields an empty list, not a blank label.
                    emptyList()
                }

                collector.emit(pendingText)
            }
        })
    }
}
