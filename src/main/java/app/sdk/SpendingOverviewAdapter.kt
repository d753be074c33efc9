/*
 * Holds one row whose content comes from the public fields, which the owner sets before the row is
 * bound; RecyclerView shows changes only on a later bind. Each bind sets the title and text, and
 * shows the target block only when the flag is on, totals are set and loading is over. It also
 * rebuilds the option views from options. Taps go to the constructor's callbacks: the title with
 * no argument, the target block with its id, and an option with its index.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar

/**
 * The spending account overview's month row: the month shown (a tap picks another), what was spent,
 * the global spending target when [showGlobalSpendingTarget], and the list options (categories or
 * transactions), the selected one marked.
 */
class SpendingOverviewAdapter(
    private val onListTypeOptionClicked: (Int) -> Unit,
    private val onChangeDateRangeClicked: () -> Unit,
    private val onGlobalSpendingTargetClicked: (String?) -> Unit,
    private val showGlobalSpendingTarget: Boolean,
) : BaseListAdapter<SpendingOverviewAdapter.ViewHolder>() {
    var title: String? = null
    var text: CharSequence? = null
    /**
     * While null, the target block stays gone and its views keep whatever an earlier bind put
     * there.
     */
    var totals: SpendingTargetHeaderItem? = null
    val options = ArrayList<String>()
    /**
     * An index outside options marks no option as selected.
     */
    var selectedOptionIndex = 0
    /**
     * Starts true: until the owner clears it, the text is invisible but keeps its space, and the
     * target block is gone.
     */
    var isLoading = true

    override fun itemCount(): Int = 1

    init {
        // The list joins its sections with isolated stable ids; the one row's id is its position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_spending_account_overview_header, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = title
        holder.title.setOnClickListener { onChangeDateRangeClicked() }
        holder.text.text = text
        holder.text.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        val target = totals
        holder.target.visibility = if (showGlobalSpendingTarget && target != null && !isLoading) View.VISIBLE else View.GONE
        // The target's views are filled even when the flag or loading hides the block.
        if (target != null) {
            holder.targetAmount.text = target.totalSpent
            holder.targetLabel.text = target.amountLeftText
            holder.targetProgress.visibility = if (target.percentageSpent == null) View.GONE else View.VISIBLE
            target.percentageSpent?.let { holder.targetProgress.setPercentage(it) }
            holder.target.setOnClickListener { onGlobalSpendingTargetClicked(target.spendingTargetId) }
        }
        // Without clearing first, each rebind would add the options again beside the old ones.
        holder.options.removeAllViews()
        options.forEachIndexed { index, label ->
            val option = LayoutInflater.from(holder.options.context).inflate(R.layout.view_spending_account_list_type_option, holder.options, false) as TextView
            option.text = label
            option.isSelected = index == selectedOptionIndex
            // For example, with two options and selectedOptionIndex 1, the second is selected and
            // drawn in textColor1, and the first in textColor3.
            option.setTextColor(ContextCompat.getColor(option.context, if (option.isSelected) R.color.textColor1 else R.color.textColor3))
            option.setOnClickListener { onListTypeOptionClicked(index) }
            holder.options.addView(option)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.overview_title)
        val text: TextView = view.findViewById(R.id.overview_text)
        val target: View = view.findViewById(R.id.spending_target_container)
        val targetAmount: TextView = view.findViewById(R.id.spending_target_amount)
        val targetLabel: TextView = view.findViewById(R.id.spending_target_label)
        val targetProgress: HorizontalProgressBar = view.findViewById(R.id.progress_bar)
        val options: LinearLayout = view.findViewById(R.id.list_type_options)
    }
}
