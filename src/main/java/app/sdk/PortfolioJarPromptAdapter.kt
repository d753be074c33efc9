/*
 * Shows at most one tip prompt row: one item while portfolioSummary is set, none while it is null.
 * Each holder is given the two click callbacks.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.prompt.widget.TipPromptView

class PortfolioJarPromptAdapter(
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Has no custom setter, so a change only shows once the adapter is notified.
     */
    var portfolioSummary: TipPromptData? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = if (portfolioSummary != null) 1 else 0

    /**
     * With a single row, position 0 always maps to id 0.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * checkNotNull throws if the summary was cleared but the list still holds the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TipPromptViewHolder).tipPromptView.bindTipPrompt(checkNotNull(portfolioSummary))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TipPromptViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_home_portfolio_jar_prompt_item, parent, false) as TipPromptView,
            onPositiveClick,
            onNegativeClick
        )
    }
}
