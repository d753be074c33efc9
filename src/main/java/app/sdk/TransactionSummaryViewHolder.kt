package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer

/**
 * The jar overview's activity summary row: the period header (a tap changes the date range), its
 * subtitle with a shimmer while loading, and the list-type segments.
 */
class TransactionSummaryViewHolder(
    view: View,
    onChangeDateRangeClicked: () -> Unit,
    onSegmentedOptionClicked: (Int) -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField val headerTextView: TextView = view.findViewById(R.id.header)
    @JvmField val subtitleTextView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val shimmerSpentThisMonth: View = view.findViewById(R.id.shimmer_spent_this_month)
    @JvmField val segmentedPickerContainer: SegmentedPickerContainer = view.findViewById(R.id.segmented_picker)

    init {
        headerTextView.setOnClickListener { onChangeDateRangeClicked() }
        segmentedPickerContainer.onOptionSelectedListener = onSegmentedOptionClicked
    }
}
