/*
 * Shows the balance section row, switching between shimmer placeholders and real text with a short
 * fade. The loading state also decides whether tapping the whole row does anything. Construction
 * starts in loading mode and wires the see-more link to onPrimaryAction. Once setLoading(false)
 * runs, tapping the row calls onSecondaryAction.
 */
package app.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.shimmer.ShimmerView

/**
 * ViewHolder for the Balance section.
 * Layout: Section title, See more link, Balance amount, Total value label, Secondary info,
 * each with a shimmer placeholder.
 */
class BalanceSectionViewHolder(
    view: View,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit
) : RecyclerView.ViewHolder(view) {
    val balanceText: TextView = view.findViewById(R.id.balance_text)
    val secondaryInfo: TextView = view.findViewById(R.id.secondary_info)
    val secondaryPillButton: PillButton = view.findViewById(R.id.secondary_info_pill_button)

    /**
     * Paired by position with shimmerViews: the shimmer at each index stands in for the text view
     * at the same index, so both lists must keep the same order.
     */
    val textViews = listOf(
        view.findViewById<TextView>(R.id.section_title),
        view.findViewById<TextView>(R.id.see_more_link),
        balanceText,
        view.findViewById<TextView>(R.id.total_value_label),
        secondaryInfo
    )

    val shimmerViews = listOf(
        view.findViewById<ShimmerView>(R.id.shimmer_section_title),
        view.findViewById<ShimmerView>(R.id.shimmer_see_more_link),
        view.findViewById<ShimmerView>(R.id.shimmer_balance_text),
        view.findViewById<ShimmerView>(R.id.shimmer_total_value_label),
        view.findViewById<ShimmerView>(R.id.shimmer_secondary_info)
    )

    init {
        // Runs before the link listener is attached, so a new row shows placeholders and the row
        // tap stays disabled until data arrives.
        setLoading(true)
        view.findViewById<TextView>(R.id.see_more_link).setOnClickListener {
            onPrimaryAction()
        }
    }


    /**
     * Ends any running transition before starting a new one, so quick toggles do not stack fades.
     * The set plays a fade-out and then a fade-in, each 200 ms.
     */
    fun setLoading(isLoading: Boolean) {
        val viewGroup = itemView as ViewGroup
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            duration = 200
            addTransition(Fade(Fade.OUT))
            addTransition(Fade(Fade.IN))
        }

        TransitionManager.endTransitions(viewGroup)
        TransitionManager.beginDelayedTransition(viewGroup, transition)

        shimmerViews.forEach { it.isVisible = isLoading }
        // Invisible rather than gone, so the text keeps its space and the row does not change
        // height when loading ends.
        textViews.forEach { it.isInvisible = isLoading }

        // The pill button is hidden in both states.
        secondaryPillButton.isVisible = false
        if (isLoading) {
            itemView.setOnClickListener(null)
            // Clearing the listener alone can leave the view clickable, so clickable is turned off
            // explicitly to stop press feedback while loading.
            itemView.isClickable = false
        } else {
            itemView.setOnClickListener { onSecondaryAction() }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
