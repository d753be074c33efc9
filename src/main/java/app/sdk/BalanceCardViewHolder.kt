/*
 * Binds one balance card row in a RecyclerView, switching between an empty layout with add-money
 * and activate actions and an active layout showing two balances with a refresh button. Click
 * callbacks are wired once when the holder is built. updateState picks which group is shown and
 * resizes and shifts the card image. setLoading cross-fades the row and swaps the balance texts
 * for shimmer placeholders.
 */
package app.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.shimmer.ShimmerView

class BalanceCardViewHolder(
    view: View,
    private val onAddMoney: () -> Unit,
    onRefresh: () -> Unit,
    private val onActivate: () -> Unit,
    private val onCardClick: (TutorialType) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val card = view.findViewById<ImageView>(R.id.card)

    private val emptyGroup = view.findViewById<ViewGroup>(R.id.empty)
    private val emptyBalanceText = view.findViewById<TextView>(R.id.empty_balance_text)
    private val emptySecondaryInfo = view.findViewById<TextView>(R.id.empty_secondary_info)
    /**
     * Each button listener is set here at construction, so rebinding the holder to other data
     * keeps the same callbacks.
     */
    private val addMoneyButton = view.findViewById<View>(R.id.add_money_button).also {
        it.setOnClickListener { onAddMoney() }
    }

    private val activateButton = view.findViewById<View>(R.id.activate_button)
    .also {
        it.setOnClickListener { onActivate() }
    }

    /**
     * Only updateState touches this view, and it only hides it when the card is active; nothing
     * here makes it visible again.
     */
    private val newFeature = view.findViewById<View>(R.id.new_feature)

    private val activeGroup = view.findViewById<ViewGroup>(R.id.active)
    private val balance1 = view.findViewById<TextView>(R.id.balance_1)
    private val balance1Label = view.findViewById<TextView>(R.id.balance_1_label)
    private val balance2 = view.findViewById<TextView>(R.id.balance_2)
    private val balance2Label = view.findViewById<TextView>(R.id.balance_2_label)
    private val secondaryInfo = view.findViewById<TextView>(R.id.secondary_info)
    private val refreshButton = view.findViewById<PillButton>(R.id.refresh_button).also {
        it.setOnClickListener { onRefresh() }
    }

    /**
     * setLoading toggles these views as a group, opposite to the matching shimmer views below.
     */
    private val balanceViews = listOf(
        balance1,
        balance1Label,
        balance2,
        balance2Label,
        secondaryInfo
    )

    /**
     * The shimmer ids follow the same order as balanceViews, one placeholder for each text view.
     */
    private val shimmerViews = listOf(
        R.id.shimmer_balance_1,
        R.id.shimmer_balance_1_label,
        R.id.shimmer_balance_2,
        R.id.shimmer_balance_2_label,
        R.id.shimmer_secondary_info,
    )
    .map { view.findViewById<ShimmerView>(it) }

    /**
     * Shows exactly one of the empty and active groups; for example, active true gives empty GONE,
     * active VISIBLE and a 150 dp card.
     */
    fun updateState(active: Boolean) {
        emptyGroup.visibility = if (active) View.GONE else View.VISIBLE
        activeGroup.visibility = if (active) View.VISIBLE else View.GONE
        if (active) {
            newFeature.visibility = View.GONE
        }
        card.apply {
            val sizePx: Int = if (active) 150 else 196

            // dpToPx converts the dp size into pixels for this view's context, so the card keeps
            // the same physical size on any screen density.
            val size = DrawableUtilsKt.dpToPx(sizePx, context)
            // Assigning layoutParams back, not just editing them, makes the view request a new
            // layout with the new size.
            layoutParams = layoutParams.apply {
                width = size
                height = size
            }

            // Shifts the card sideways by 42 dp when active and 54 dp when empty, matching the
            // smaller and larger sizes.
            translationX = DrawableUtilsKt.dpToPx(if (active) 42 else 54, context).toFloat()
        }
    }

    fun setLoading(loading: Boolean) {
        // Finish any running transitions before starting the new one
        TransitionManager.endTransitions(itemView as ViewGroup)
        // The set runs a fade out and then a fade in restricted to itemView; setDuration on the
        // set gives each child 200 ms, about 400 ms in total.
        TransitionManager.beginDelayedTransition(
            itemView as ViewGroup,
            TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .setDuration(200)
                .addTransition(Fade(Fade.OUT))
                .addTransition(Fade(Fade.IN).addTarget(itemView))
        )

        for (view in shimmerViews) {
            view.visibility = if (loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        for (view in balanceViews) {
            // INVISIBLE instead of GONE keeps the balance texts' space in the layout, so showing
            // the shimmers does not move the rest of the card.
            view.visibility = if (loading) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
