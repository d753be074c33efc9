/*
 * Holds the views of the pay-later overview header row, found once by id when the holder is built.
 * Two callbacks are kept as public fields for whatever binds the row to call; the other three are
 * wired to their views in init and not kept.
 */
package app.sdk

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer
import com.minolia.douughapp.widget.shimmer.ShimmerView

/** The pay-later overview's header row (PnplOverviewHeaderAdapter): the plan progress, its button and the picker. */
class PnplOverviewHeaderViewHolder(
    view: View,
    @JvmField val onSpotMeClicked: () -> Unit,
    @JvmField val onMakeRepaymentClicked: (String) -> Unit,
    onSegmentedOptionClicked: (Int) -> Unit,
    onDismissComingSoonClicked: () -> Unit,
    onStockbackClicked: () -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * Each list holds one view: the header content and its loading shimmer.
     */
    @JvmField val contentViews: List<View> = listOf(view.findViewById(R.id.pnpl_header_content))
    @JvmField val shimmerViews: List<ShimmerView> = listOf(view.findViewById(R.id.pnpl_header_shimmer))
    @JvmField val progressBar: ProgressBar = view.findViewById(R.id.pnpl_header_progress)
    @JvmField val primaryTextView: TextView = view.findViewById(R.id.pnpl_header_primary_text)
    @JvmField val secondaryTextView: TextView = view.findViewById(R.id.pnpl_header_secondary_text)
    @JvmField val footnoteTextView: TextView = view.findViewById(R.id.pnpl_header_footnote_text)
    @JvmField val segmentedPickerContainer: SegmentedPickerContainer = view.findViewById(R.id.pnpl_header_segmented_picker)
    @JvmField val actionButton: Button = view.findViewById(R.id.pnpl_header_action_button)
    @JvmField val comingSoon: View = view.findViewById(R.id.pnpl_header_coming_soon)
    @JvmField val subtitleTextView: TextView = view.findViewById(R.id.pnpl_header_subtitle)
    @JvmField val stockbackEarnedTextView: TextView = view.findViewById(R.id.pnpl_header_stockback_earned)

    init {
        // The picker's selected index goes straight to the callback. No listener is set here on
        // the action button or for spot me, though their callbacks are kept above.
        segmentedPickerContainer.onOptionSelectedListener = onSegmentedOptionClicked
        view.findViewById<View>(R.id.pnpl_header_coming_soon_dismiss).setOnClickListener { onDismissComingSoonClicked() }
        stockbackEarnedTextView.setOnClickListener { onStockbackClicked() }
    }

    companion object {
        /**
         * The layout resource id doubles as the row's view type, so it differs from other layouts'
         * types.
         */
        @JvmField val TYPE: Int = R.layout.view_pnpl_overview_header
    }
}
