package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The option sheet's rows: each shows its title, checked when it is the current option. */
class OptionsAdapter(private val onOptionClick: (Any) -> Unit) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    /** Callers notify the adapter after changing it. */
    val items = ArrayList<InstrumentOptionViewModel.Item>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.isChecked = item.selected
        holder.itemView.setOnClickListener { onOptionClick(item.value) }
    }

    override fun getItemCount() = items.size

    class OptionViewHolder(val title: CheckedTextView) : RecyclerView.ViewHolder(title)
}
