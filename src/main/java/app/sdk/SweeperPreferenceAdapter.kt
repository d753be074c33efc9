/*
 * Backs a RecyclerView of header and preference rows or, while isLoading is set, of five
 * placeholder rows whose first is a header. Callers fill items and toggle isLoading directly.
 * Count, ids, view types and binding all read these two fields on each call, so a change must be
 * followed by a notification before the view asks again. Header rows show a title. Preference rows
 * show an icon, title, subtitle, amount and either a grouping line or, on the last row, a spacer.
 */
package app.sdk

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.minolia.douughapp.R
import java.math.BigDecimal

@SuppressLint("NotifyDataSetChanged")
public class SweeperPreferenceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    public var isLoading: Boolean = false

    @JvmField
    public val items = ArrayList<DepositSweeperConfirmPreferenceItem>()

    init {
        // Set in the constructor, before any observer is attached, because stable ids cannot be
        // switched on after that; they let the view match rows across full refreshes.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int =
        if (isLoading) SHIMMER_ROW_COUNT else items.size

    /**
     * While loading, placeholder ids are their positions. Otherwise ids are title hash codes, so
     * rows are told apart only by title, whatever their kind.
     */
    override fun getItemId(position: Int): Long =
        if (isLoading) {
            position.toLong()
        } else {
            when (val item = items[position]) {
                is DepositSweeperConfirmPreferenceItem.Header -> item.title.hashCode()
                is DepositSweeperConfirmPreferenceItem.Preference -> item.title.hashCode()
            }.toLong()
        }

    override fun getItemViewType(position: Int): Int =
        if (isLoading) {
            // While loading, the first row is a header placeholder and the rest are preference placeholders.
            when (position) {
                in HEADER_SHIMMER_VIEW_TYPE -> HEADER_VIEW_TYPE
                else -> PREFERENCE_VIEW_TYPE
            }
        } else {
            when (items[position]) {
                is DepositSweeperConfirmPreferenceItem.Header -> HEADER_VIEW_TYPE
                is DepositSweeperConfirmPreferenceItem.Preference -> PREFERENCE_VIEW_TYPE
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER_VIEW_TYPE -> SalaryHeaderViewHolder(parent.inflate(R.layout.view_salary_sweeper_preferences_header_item))
            PREFERENCE_VIEW_TYPE -> DepositPreferenceViewHolder(parent.inflate(R.layout.view_deposit_sweeper_confirm_preferences_item))
            else -> error("Unknown view type: $viewType")
        }

    /**
     * Dispatches on the holder class; the casts below hold as long as getItemViewType gave this
     * position the matching view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SalaryHeaderViewHolder -> {
                // Both visibilities are set in each branch because a holder can be reused between
                // placeholder and loaded rows.
                if (isLoading) {
                    holder.shimmerTitleText.visibility = View.VISIBLE
                    holder.titleText.visibility = View.GONE
                } else {
                    val item = items[position] as DepositSweeperConfirmPreferenceItem.Header

                    holder.shimmerTitleText.visibility = View.GONE
                    holder.titleText.visibility = View.VISIBLE
                    holder.titleText.text = item.title
                }
            }
            is DepositPreferenceViewHolder -> {
                if (isLoading) {
                    // Placeholders hide the primary views and show the secondary ones; the loaded
                    // branch reverses this.
                    holder.primaryViews.forEach(View::invisible)
                    holder.secondaryViews.forEach(View::visible)
                } else {
                    val item = items[position] as DepositSweeperConfirmPreferenceItem.Preference
                    // With four items, only position 3 is last, so it shows the spacer and hides
                    // the grouping line.
                    val isLast = position == items.size - 1

                    holder.primaryViews.forEach(View::visible)
                    holder.secondaryViews.forEach(View::invisible)
                    holder.jarIcon.load(item.iconResId) {
                        if (item.showRoundedIcon) transformations(CircleCropTransformation())
                    }
                    holder.titleText.text = item.title
                    holder.subtitleText.text = item.subtitle
                    // compareTo ignores scale, so an amount of 0.00 counts as zero and hides the
                    // subtitle.
                    holder.subtitleText.visibleOrInvisibleIf(item.subtitleAmount.compareTo(BigDecimal.ZERO) != 0)
                    holder.amountText.text =
                        item.balance.formatAmount(0, 4)
                    holder.groupingLine.isVisibleIf(!isLast)
                    holder.spacer.isVisibleIf(isLast)
                }
            }
        }
    }

    private companion object {
        const val HEADER_VIEW_TYPE = 0

        const val PREFERENCE_VIEW_TYPE = 2
        const val SHIMMER_ROW_COUNT: Int = 5
        /**
         * Covers only position 0, so just the first placeholder is a header.
         */
        val HEADER_SHIMMER_VIEW_TYPE: IntRange = 0..0
    }
}
