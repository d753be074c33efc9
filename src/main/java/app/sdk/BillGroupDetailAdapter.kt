/*
 * Shows at most one header row for a bill group, present only while items is non-null, and binding
 * copies its texts into a BillViewHolder. The frequency and date views are hidden when their text
 * is null, and the two buttons are shown or hidden by the group's flags. Both click callbacks go
 * unchanged into every holder it creates.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

/** The bill group's header row: the last amount paid, what kind of bill it is, its frequency and next date, and the manage or track button. */
class BillGroupDetailAdapter(
    private val manageButtonListener: () -> Unit,
    private val trackButtonListener: () -> Unit,
) : BaseListAdapter<BillViewHolder>() {
    var items: BillGroupInfo? = null

    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int = if (items == null) 0 else 1

    /**
     * Stable ids are turned on and there is never more than one row, so a constant id lets the
     * list keep that row's view across updates.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder =
        BillViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_bill_group_detail_header, parent, false), manageButtonListener, trackButtonListener)

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        val info = items ?: return
        holder.amount.text = info.amountText
        holder.amountLabel.text = info.subtitle
        holder.billFrequency.text = info.frequencyText
        holder.billFrequency.visibility = if (info.frequencyText == null) View.GONE else View.VISIBLE
        holder.date.text = info.nextOccurrenceText
        holder.date.visibility = if (info.nextOccurrenceText == null) View.GONE else View.VISIBLE
        holder.manage.visibility = if (info.isManageVisible) View.VISIBLE else View.GONE
        holder.trackBillButton.visibility = if (info.isTrackVisible) View.VISIBLE else View.GONE
    }
}
