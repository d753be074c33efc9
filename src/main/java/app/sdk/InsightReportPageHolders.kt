/*
 * View holders for the insight report viewer's page types. Holders that implement ItemBinder keep
 * their bound page in `item`, so that animateBars can later set the progress bars from it.
 * Containers of repeating rows are resized with setChildrenFactory, using an adder such as
 * UpcomingBillItemAdder or SpendingTargetBindingAction to inflate one row per call.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import com.minolia.douughapp.insights.viewer.view.InsightSpendingCategoryBubbleView
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar

/** A report page whose figures animate in once it is the page showing (PagerPositionRunnable). */
interface ItemBinder {
    /**
     * Implementers return without doing anything while no page is bound.
     */
    fun animateBars()
}

/** Makes [count] children: extra ones are removed, missing ones added by [addChild]. */
fun ViewGroup.setChildrenFactory(count: Int, addChild: () -> Any?) {
    // With count 3, five children lose the last two, and one child gains two through addChild.
    while (childCount > count) removeViewAt(childCount - 1)
    // Each addChild call must add one child to this group, or this loop never ends.
    while (childCount < count) addChild()
}

class CoverPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val subtitleView: TextView = view.findViewById(R.id.subtitle)
    val backgroundView: LottieAnimationView = view.findViewById(R.id.background_animation)
}

class SpendingCategoryBreakdownViewHolder(view: View, val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    /**
     * Kept in layout order, so index 0 is bubble_1 and index 3 is bubble_4.
     */
    val bubbleViews: List<InsightSpendingCategoryBubbleView> =
        listOf(R.id.bubble_1, R.id.bubble_2, R.id.bubble_3, R.id.bubble_4).map { view.findViewById(it) }
}

class BillsOverviewViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {
    val titleView: TextView = view.findViewById(R.id.title)
    val amountView: TextView = view.findViewById(R.id.amount)
    val messageView: TextView = view.findViewById(R.id.empty_message)
    val emptyStateContainer: View = view.findViewById(R.id.empty_state)
    private val paidBar: HorizontalProgressBar = view.findViewById(R.id.paid_progress_bar)
    private val upcomingBar: HorizontalProgressBar = view.findViewById(R.id.upcoming_progress_bar)
    /**
     * Set when the page is bound; while it is null, animateBars does nothing.
     */
    var item: BillsOverviewPage? = null

    override fun animateBars() {
        val page = item ?: return
        // Bars are set only here, so they show their values once the page animates in.
        paidBar.setPercentage(page.paidPercentage)
        upcomingBar.setPercentage(page.upcomingPercentage)
    }
}

class BillsPaidViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val billsContainer: ViewGroup = view.findViewById(R.id.bills_container)
}

class BillsUpcomingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val billsContainer: ViewGroup = view.findViewById(R.id.bills_container)
    /**
     * Read once, from the days container's children in layout order; children added later are not
     * in the list.
     */
    val dayContainers: List<View> = (view.findViewById<ViewGroup>(R.id.days_container)).let { days ->
        (0 until days.childCount).map { days.getChildAt(it) }
    }
}

/** Adds an upcoming bill's row to the page (BillItemAdder does it for paid bills). */
class UpcomingBillItemAdder(private val owner: BillsUpcomingViewHolder) : () -> Unit {
    /**
     * Fits setChildrenFactory's addChild by adding exactly one row. Inflating against the
     * container without attaching gives the row the container's layout params before addView adds
     * it.
     */
    override fun invoke() {
        owner.billsContainer.addView(
            LayoutInflater.from(owner.itemView.context)
                .inflate(R.layout.view_insight_report_weekly_bill_item, owner.billsContainer, false)
        )
    }
}

class MonthlySpendingTotalViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {
    val amountView: TextView = view.findViewById(R.id.amount)
    val movementView: TextView = view.findViewById(R.id.movement)
    val emptyMessageView: TextView = view.findViewById(R.id.empty_message)
    val emptyStateContainer: View = view.findViewById(R.id.empty_state)
    val barsContainer: View = view.findViewById(R.id.bars_container)
    val bar1Container: View = view.findViewById(R.id.bar_1)
    val bar2Container: View = view.findViewById(R.id.bar_2)
    val bar3Container: View = view.findViewById(R.id.bar_3)

    /** Filled from the latest month: the first month goes to the third bar. */
    val barViews: List<View> = listOf(bar3Container, bar2Container, bar1Container)
    var item: MonthlySpendingTotalPage? = null

    override fun animateBars() {
        val page = item ?: return
        // zip stops at the shorter list. With two months, bar_3 and bar_2 are set and bar_1 keeps
        // its old value; months beyond three are dropped.
        page.months.zip(barViews) { month, bar ->
            bar.findViewById<HorizontalProgressBar>(R.id.progress_bar).setPercentage(month.categoryPercentage)
        }
    }
}

class SpendingTargetDetailsViewHolder(view: View, val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    val targetsContainer: ViewGroup = view.findViewById(R.id.targets_container)
}

/** Adds a spending target's row to the page. */
class SpendingTargetBindingAction(private val owner: SpendingTargetDetailsViewHolder) : () -> Unit {
    /**
     * Like UpcomingBillItemAdder, this adds exactly one row per call, inflated with the
     * container's layout params.
     */
    override fun invoke() {
        owner.targetsContainer.addView(
            LayoutInflater.from(owner.itemView.context)
                .inflate(R.layout.view_insight_report_spending_target_item, owner.targetsContainer, false)
        )
    }
}
