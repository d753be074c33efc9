/*
 * Shows a fixed list of insight report pages in a RecyclerView, one page per item, each drawn with
 * one of ten layouts. getItemViewType turns each page subclass into a number from 0 to 9.
 * onCreateViewHolder turns that number into a holder class and inflates its layout with a themed
 * inflater. onBindViewHolder picks a branch by holder class, casts the page to the matching type
 * and copies its fields into the views. The numbers in the two methods must stay paired, or the
 * cast in onBindViewHolder throws ClassCastException. Across all holders, the only shared state is
 * the cached default colour of the spent label.
 */
package app.sdk

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * The adapter never adds, removes or reorders pages, so a position always points to the same page
 * while this adapter is in use.
 */
@SuppressLint("NotifyDataSetChanged")
class InsightReportPageAdapter(
    private val imageLoader: ImageLoader,
    private val themeResId: Int,
    private val pages: List<InsightReportViewerPage>,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds the spent label's colours as inflated from its layout. It is filled on the first
     * SpendingSummaryViewHolder bind, before any rose colour is set. One value serves every holder
     * because they all come from the same layout.
     */
    private var defaultSpentLabelColors: ColorStateList? = null

    init {
        // Stable ids work here only because item ids are positions and the adapter never changes
        // the page list.
        setHasStableIds(true)
    }

    /**
     * The id is the index, so the page at position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = pages.size

    /**
     * The when tests page subclasses in written order, not numeric order, and any other subclass
     * throws. For example, a DailyBreakdownPage gives 3, which onCreateViewHolder turns into a
     * DailyBreakdownViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (pages[position]) {
        is InsightReportViewerPage.CoverPage -> 0
        is InsightReportViewerPage.SpendingCategoryBreakdown -> 1
        is BillsOverviewPage -> 4
        is BillsPaidPage -> 5
        is UpcomingBills -> 6
        is DailyBreakdownPage -> 3
        is WeeklyOverviewCard -> 2
        is SpendingTargetDetails -> 9
        is SpendingTargetOverview -> 8
        is MonthlySpendingTotalPage -> 7
        else -> throw IllegalStateException("Unknown page: ${pages[position]}")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pages[position]
        // The branch is chosen by holder class. Each cast relies on the view type having produced
        // that holder for a page of the same subclass. A holder of any other class falls through
        // and binds nothing.
        when (holder) {
            is CoverPageViewHolder -> with(page as InsightReportViewerPage.CoverPage) {
                holder.titleView.text = title
                holder.subtitleView.text = subtitle

                holder.backgroundView.setAnimation(backgroundLottie)
            }

            is SpendingCategoryBreakdownViewHolder -> with(page as InsightReportViewerPage.SpendingCategoryBreakdown) {
                val breakdownList = this.items
                val sourceViews = holder.bubbleViews
                // zip pairs items with bubbles only up to the shorter list. For example, five
                // items and three bubbles bind three, and bubbles beyond the item count are left
                // as they were.
                breakdownList.zip(sourceViews) { categoryItem, bubbleView ->
                    val builder = ImageRequest.Builder(bubbleView.iconView.context)
                    builder.data(categoryItem.iconUrl)
                    builder.target(bubbleView.iconView)
                    // Asks Coil for a software bitmap rather than a hardware one, so the icon can
                    // be drawn on software canvases.
                    builder.allowHardware(false)
                    // The image loads asynchronously, so the icon may appear after the name and
                    // amount are set.
                    holder.imageLoader.enqueue(builder.build())

                    bubbleView.setName(categoryItem.name)
                    bubbleView.setAmount(categoryItem.amountText)
                }
            }

            is AmountViewHolder -> with(page as WeeklyOverviewCard) {
                holder.amountView.text = amount
                holder.billsAmountView.text = billsAmount
                holder.spendingAmountView.text = spendingAmount

                holder.emptyMessageView.text = emptyMessage
                // A message replaces the figures with the empty state
                val isEmpty = emptyMessage.isNullOrEmpty()
                holder.emptyStateView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // This is the inverse of the empty-state visibility, so only one group shows. With
                // emptyMessage null, the empty state is GONE and the bills, spending and chart
                // views are VISIBLE. The main amount stays visible in both cases.
                val isJustifyView = if (isEmpty) View.VISIBLE else View.GONE
                holder.billsAmountView.visibility = isJustifyView
                holder.billsLabelView.visibility = isJustifyView
                holder.spendingAmountView.visibility = isJustifyView
                holder.spendingLabelView.visibility = isJustifyView
                holder.chartView.visibility = isJustifyView

                // Stores the bound page on the holder, replacing any page from an earlier bind of
                // the recycled holder.
                holder.item = this
            }

            is DailyBreakdownViewHolder -> with(page as DailyBreakdownPage) {
                holder.amountView.text = totalAmount
                holder.subtitleView.text = message

                // The when covers every WeeklyTrend value with no else branch, so a new trend
                // value will not compile until it is mapped here.
                val movementDirectionIcon: Int = when (trend) {
                    DailyBreakdownPage.WeeklyTrend.EVEN -> R.drawable.insight_report_movement_weekly_even
                    DailyBreakdownPage.WeeklyTrend.INCREASE -> R.drawable.insight_report_movement_weekly_increase
                    DailyBreakdownPage.WeeklyTrend.DECREASE -> R.drawable.insight_report_movement_weekly_decrease
                }
                // Sets only the start drawable, which is left in LTR and right in RTL layouts.
                // Passing 0 for the other sides clears them.
                holder.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    movementDirectionIcon, 0, 0, 0
                )

                holder.mondayAmount.text = monday.amount
                holder.tuesdayAmount.text = tuesday.amount
                holder.wednesdayAmount.text = wednesday.amount
                holder.thursdayAmount.text = thursday.amount
                holder.fridayAmount.text = friday.amount
                holder.saturdayAmount.text = saturday.amount
                holder.sundayAmount.text = sunday.amount

                // The page is handed over last, after every text on the holder has been set.
                holder.pendingAnimation = this
            }

            is BillsOverviewViewHolder -> with(page as BillsOverviewPage) {
                holder.titleView.text = title
                holder.amountView.text = amount
                holder.messageView.text = message

                // Unlike the weekly total page, this hides only the empty-state container, so the
                // amount and message text stay shown whatever the message is.
                val isJustifyView = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.emptyStateContainer.visibility = isJustifyView

                holder.item = this
            }

            is BillsPaidViewHolder -> with(page as BillsPaidPage) {
                holder.titleView.text = title

                val billCount = bills.size
                // Children are read only after setChildrenFactory has run with the bill count. The
                // zip then binds as many pairs as the shorter of the bills and the children.
                holder.billsContainer.setChildrenFactory(billCount, BillItemAdder(holder))
                val billViews = holder.billsContainer.children.toList()
                bills.zip(billViews) { item, view ->
                    with(item) {
                        // Each child is searched by id on every bind, so each bill row's layout
                        // must contain name, date and amount TextViews.
                        view.findViewById<TextView>(R.id.name).text = name
                        view.findViewById<TextView>(R.id.date).text = date
                        view.findViewById<TextView>(R.id.amount).text = amount
                    }
                }
            }

            is BillsUpcomingViewHolder -> with(page as UpcomingBills) {
                holder.titleView.text = totalBillsPaidText
                val billCount = bills.size
                holder.billsContainer.setChildrenFactory(billCount, UpcomingBillItemAdder(holder))
                val billViews1 = holder.billsContainer.children.toList()
                bills.zip(billViews1) { item, view ->
                    with(item) {
                        view.findViewById<TextView>(R.id.name).text = name
                        view.findViewById<TextView>(R.id.date).text = date
                        view.findViewById<TextView>(R.id.amount).text = amount
                    }
                }

                // Days are paired with the holder's day containers in list order. GONE, rather
                // than INVISIBLE, removes the indicator's space when a day has no bill.
                days.zip(holder.dayContainers) { item, view ->
                    with(item) {
                        view.findViewById<TextView>(R.id.month_day).text = displayText

                        view.findViewById<View>(R.id.indicator).visibility = if (hasBill) View.VISIBLE else View.GONE
                    }
                }
            }

            is MonthlySpendingTotalViewHolder -> with(page as MonthlySpendingTotalPage) {
                holder.amountView.text = amount
                holder.movementView.text = movementText
                holder.emptyMessageView.text = emptyMessage
                // The bars appear by count. Bar 1 needs three months, bar 2 needs two and bar 3
                // needs one. With two months, bar 1 is GONE and bars 2 and 3 are VISIBLE.
                holder.bar1Container.visibility = if (months.size >= 3) View.VISIBLE else View.GONE
                holder.bar2Container.visibility = if (months.size >= 2) View.VISIBLE else View.GONE
                holder.bar3Container.visibility = if (months.isEmpty()) View.GONE else View.VISIBLE
                // Months fill barViews in list order, up to the shorter of the two lists.
                months.zip(holder.barViews) { data, view ->
                    with(data) {
                        view.findViewById<TextView>(R.id.month_name).text = monthLabel
                        view.findViewById<TextView>(R.id.amount).text = categoryAmount
                    }
                }

                val isEmpty = emptyMessage.isNullOrEmpty()
                holder.emptyStateContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // This follows the same inverse rule as the weekly page: with no empty message,
                // the movement text and bars show and the empty container hides. The amount view
                // stays shown either way.
                val isVisible = if (isEmpty) View.VISIBLE else View.GONE
                holder.movementView.visibility = isVisible
                holder.barsContainer.visibility = isVisible

                // Uses the monthly drawables and must map every MonthlyTrend value, like the
                // weekly mapping above.
                val movementDirectionIcon: Int = when (trend) {
                    MonthlySpendingTotalPage.MonthlyTrend.EVEN -> R.drawable.insight_report_movement_monthly_even
                    MonthlySpendingTotalPage.MonthlyTrend.INCREASE -> R.drawable.insight_report_movement_monthly_increase
                    MonthlySpendingTotalPage.MonthlyTrend.DECREASE -> R.drawable.insight_report_movement_monthly_decrease
                }
                holder.movementView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    movementDirectionIcon, 0, 0, 0
                )

                holder.item = this
            }

            is SpendingSummaryViewHolder -> with(page as SpendingTargetOverview) {
                holder.summary.text = summaryText
                holder.targetTotalAmount.text = totalTargetAmount
                holder.totalSpentAmount.text = totalSpentAmount

                // The cache is read first. On the very first bind it is filled from the label
                // before any setTextColor call, so it records the layout's colours.
                val defaultColors = defaultSpentLabelColors
                    ?: holder.totalSpentLabel.textColors.also { defaultSpentLabelColors = it }
                // A recycled holder may still show rose from a previous page. The else branch
                // restores the cached colours, so a page that did not exceed its target never
                // inherits rose.
                if (showAsTargetExceeded) {
                    // The colour resource is resolved against the holder's own context.
                    holder.totalSpentLabel.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.rose)
                    )
                } else {
                    holder.totalSpentLabel.setTextColor(defaultColors)
                }

                // The page itself is assigned as the holder's listener, replacing the listener
                // from the previous bind.
                holder.listener = this
            }

            is SpendingTargetDetailsViewHolder -> with(page as SpendingTargetDetails) {
                val sourceList = this.targets
                // The same child-building pattern as the bill lists: size the container to the
                // target count, then bind the resulting children pairwise.
                holder.targetsContainer.setChildrenFactory(sourceList.size, SpendingTargetBindingAction(holder))
                val childViews = holder.targetsContainer.children.toList()
                sourceList.zip(childViews) { source, childView ->
                    with(source) {
                        val iconView = childView.findViewById<ImageView>(R.id.category_icon)
                        // The request is built here but enqueued only after the texts and progress
                        // bar are set. Unlike the category bubbles, it keeps Coil's default
                        // hardware setting.
                        val builder = ImageRequest.Builder(iconView.context)
                        builder.data(imageUrl)
                        builder.target(iconView)
                        val request = builder.build()
                        childView.findViewById<TextView>(R.id.category_name).text = name
                        childView.findViewById<TextView>(R.id.secondary_text).text = summary
                        childView.findViewById<TextView>(R.id.amount_text).text = amount

                        childView.findViewById<HorizontalProgressBar>(R.id.progress_bar).setPercentage(percentage)

                        holder.imageLoader.enqueue(request)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Wraps the parent context in the adapter's theme, so theme attributes in every inflated
        // layout resolve against themeResId and not only the parent's theme.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(parent.context, themeResId))

        // These numbers must mirror getItemViewType exactly, because onBindViewHolder casts each
        // page by the holder class chosen here.
        return when (viewType) {
            0 -> CoverPageViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_cover, parent, false
                )
            )

            // The image loader is passed to the holder, and binding enqueues icon requests through
            // holder.imageLoader.
            1 -> SpendingCategoryBreakdownViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_spending_category_breakdown,
                    parent,
                    false
                ), imageLoader
            )

            2 -> AmountViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_weekly_spending_total, parent, false
                )
            )

            3 -> DailyBreakdownViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_weekly_daily_breakdown, parent, false
                )
            )

            4 -> BillsOverviewViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_weekly_bills_overview, parent, false
                )
            )

            5 -> BillsPaidViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_weekly_bills_paid, parent, false
                )
            )

            6 -> BillsUpcomingViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_weekly_bills_upcoming,
                    parent,
                    false
                )
            )

            7 -> MonthlySpendingTotalViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_monthly_spending_total, parent, false
                )
            )

            8 -> SpendingSummaryViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_monthly_spending_target_overview,
                    parent,
                    false
                )
            )

            // This holder also receives the image loader, and binding enqueues each target's icon
            // request through holder.imageLoader.
            9 -> SpendingTargetDetailsViewHolder(
                layoutInflater.inflate(
                    R.layout.view_insights_report_viewer_page_monthly_spending_target_details,
                    parent,
                    false
                ), imageLoader
            )

            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }
}
