/*
 * A RecyclerView row base that shows an amount summary either as shimmer placeholders or as real
 * content, fading between the two. bind reads the value from any Resource case and picks one of
 * three states: a failure with an error shows a destructive retry pill and calls bindError, a
 * present value calls bindContent, and no value keeps the placeholders. The constructor calls
 * showLoading(true), so every new holder starts in the loading state. Subclasses supply
 * bindContent and bindError.
 */
package app.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

internal abstract class AmountSummaryViewHolder<T>(
    view: View,
    protected val onRetryClick: () -> Unit,
    protected val onSeeMoreClick: () -> Unit
) : RecyclerView.ViewHolder(view) {
    protected val sectionTitle: TextView = view.findViewById(R.id.section_title)
    private val seeMoreLink: TextView = view.findViewById(R.id.see_more_link)
    protected val balanceText: TextView = view.findViewById(R.id.balance_text)
    private val availableLabel: TextView = view.findViewById(R.id.available_label)
    protected val secondaryText: TextView = view.findViewById(R.id.secondary_info)
    protected val previewImage: ImageView = view.findViewById(R.id.minolia_card_preview)
    private val shimmerSectionTitle: ShimmerView = view.findViewById(R.id.shimmer_section_title)
    private val shimmerSeeMoreLink: ShimmerView = view.findViewById(R.id.shimmer_see_more_link)
    private val shimmerBalanceText: ShimmerView = view.findViewById(R.id.shimmer_balance_text)
    private val shimmerAvailableLabel: ShimmerView = view.findViewById(R.id.shimmer_available_label)
    private val shimmerSecondaryInfo: ShimmerView = view.findViewById(R.id.shimmer_secondary_info)
    private val shimmerCardPreview: ShimmerView = view.findViewById(R.id.shimmer_minolia_card_preview)
    protected val secondaryPillButton: PillButton = view.findViewById(R.id.secondary_info_pill_button)

    /**
     * Both groups are switched as a whole in showLoading, so a view added to one list also needs
     * its counterpart in the other.
     */
    protected val primaryViews: List<View> = listOf(
        sectionTitle, seeMoreLink, balanceText, availableLabel, secondaryText, previewImage
    )
    protected val shimmerViews: List<ShimmerView> = listOf(
        shimmerSectionTitle, shimmerSeeMoreLink, shimmerBalanceText, shimmerAvailableLabel,
        shimmerSecondaryInfo, shimmerCardPreview
    )

    init {
        showLoading(true)
        seeMoreLink.setOnClickListener { onSeeMoreClick() }
    }

    fun showLoading(loading: Boolean) {
        val root = itemView as ViewGroup
        // Fade the old content out first, then fade the item back in.
        val transition = TransitionSet()
        transition.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
        transition.setDuration(200L)
        transition.addTransition(Fade(Fade.OUT))
        transition.addTransition(Fade(Fade.IN).addTarget(itemView))
        // Ending any running transition first stops a fade from an earlier call from mixing with
        // this one; beginDelayedTransition then records the state before the visibility changes
        // below.
        TransitionManager.endTransitions(root)
        TransitionManager.beginDelayedTransition(root, transition)
        shimmerViews.forEach { it.isVisible = loading }
        // isInvisible keeps the content views' layout space while shimmers show, so the row height
        // does not change.
        primaryViews.forEach { it.isInvisible = loading }
        // The pill is hidden on every call; the failure branch in bind shows it again only after
        // its own showLoading(false).
        secondaryPillButton.isVisible = false
        // The whole row opens "see more" only while content is shown.
        itemView.setOnClickListener(when {
            loading -> null
            else -> View.OnClickListener { onSeeMoreClick() }
        })
    }

    protected abstract fun bindContent(content: T)
    protected abstract fun bindError(content: T)

    @Suppress("UNCHECKED_CAST")
    fun bind(source: Resource<T>) {
        // A value is taken from every case, so a Loading that carries a value is shown as content
        // rather than as placeholders.
        val value = when(source) {
            is Resource.Success -> source.value
            is Resource.Loading -> source.value
            is Resource.Failure -> source.value
        }
        // A Failure whose error is null is not treated as an error; it falls through to the value
        // checks below.
        val error = (source as? Resource.Failure)?.error
        if(error != null) {
            showLoading(false)
            // The secondary text is hidden so the retry pill takes its place.
            secondaryText.isVisible = false
            secondaryPillButton.apply {
                isVisible = true
                setDestructive(true)
                setText(R.string.home_tab_tap_to_refresh)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_inline_refresh, 0, 0, 0)
                setOnClickListener { onRetryClick() }
            }
            bindError(value as T)
        } else if(value != null) {
            showLoading(false)
            bindContent(value)
        } else {
            showLoading(true)
        }
    }
}
