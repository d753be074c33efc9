package app.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.minolia.douughapp.R

/** The pay-later overview's repayment plans; a tap hands the plan's id on. */
class RepaymentPlanAdapter(private val onRepaymentPlanClicked: (String) -> Unit) :
    BaseListAdapter<RepaymentPlanViewHolder>() {
    private var items: List<PnplRepaymentPlan> = emptyList()

    // The overview's list isolates its adapters' stable ids: a plan's row keeps its plan's id.
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PnplRepaymentPlan>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun itemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepaymentPlanViewHolder =
        RepaymentPlanViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_pnpl_repayment_plan_item, parent, false)
        )

    override fun onBindViewHolder(holder: RepaymentPlanViewHolder, position: Int) {
        val plan = items[position]
        holder.bind(plan)
        holder.itemView.setOnClickListener { onRepaymentPlanClicked(plan.id) }
    }
}
