package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** One pay-later repayment plan: its name, its amount and the date of its next repayment. */
class RepaymentPlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.repayment_plan_name)
    private val amount: TextView = view.findViewById(R.id.repayment_plan_amount)
    private val dueDate: TextView = view.findViewById(R.id.repayment_plan_due_date)

    fun bind(plan: PnplRepaymentPlan) {
        name.text = plan.name ?: itemView.context.getString(R.string.repayment_plan_default_name)
        amount.text = plan.amount.formatWithSymbol()
        dueDate.text = plan.dueDate?.let(DateFormatter::formatMonthAndDay).orEmpty()
    }

    /** The snooze screen's repayment: its due date and what it pays. */
    fun bind(row: ScheduleRow) {
        dueDate.text = row.dueDate
        amount.text = row.message
    }
}
