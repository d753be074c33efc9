/*
 * Lists at most one salary prompt: there is one item while salary is set and none while it is
 * null. Each holder wraps an AlertPromptView inflated from the salary layout and receives the
 * positive and negative callbacks.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.prompt.widget.AlertPromptView

class SalaryPromptAdapter(
        private val onPositiveCallback: () -> Unit,
        private val onNegativeCallback: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this does not notify the adapter, so the caller has to call a notify method for the
     * list to change.
     */
    var salary: AlertPromptData? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = if (salary == null) 0 else 1

    /**
     * With stable ids based on position, the single item always has id 0.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
    ) {
        (holder as AlertPromptViewHolder).promptView.bindAlertPrompt(checkNotNull(salary))
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): RecyclerView.ViewHolder {
        val promptView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_home_new_salary_detected_item, parent, false) as AlertPromptView
        return AlertPromptViewHolder(
                promptView,
                onPositiveCallback,
                onNegativeCallback,
        )
    }
}
