/*
 * Shows at most one tip prompt in a RecyclerView. The list has one item when tipData is set and
 * none when it is null, and that item is bound to a TipPromptView whose holder receives the
 * positive and negative click callbacks.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.prompt.widget.TipPromptView

class TipPromptAdapter(
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Assigning this does not notify the adapter, so callers must trigger a notify call for the
     * change to show.
     */
    var tipData: TipPromptData? = null

    override fun getItemCount() = if (tipData == null) 0 else 1

    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tipPromptViewHolder = holder as TipPromptViewHolder
        // getItemCount returns 0 while tipData is null, so binding only happens once data is set.
        // This check throws if tipData was cleared without notifying the adapter.
        val tipPrompt = checkNotNull(tipData)
        tipPromptViewHolder.tipPromptView.bindTipPrompt(tipPrompt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TipPromptViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_pulse_empty_item, parent, false) as TipPromptView,
            onPositiveClick,
            onNegativeClick
        )
    }
}
