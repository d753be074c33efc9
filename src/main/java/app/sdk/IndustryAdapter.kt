package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A list of view_kyc_list_choice rows: each row's [label], the [picked] one ticked; a tap hands the row to [onTap]. */
class ListChoiceAdapter<T>(private val label: (T) -> String, private val picked: (T) -> Boolean, private val onTap: (T) -> Unit) :
    RecyclerView.Adapter<ListChoiceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
    }

    val items = ArrayList<T>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_kyc_list_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = label(item)
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (picked(item)) R.drawable.ic_inline_tick else 0, 0)
        holder.itemView.setOnClickListener { onTap(item) }
    }
}

/** The industry list's rows; a tap hands the row to [selectionFunction]. */
fun IndustryAdapter(selectionFunction: (PortfolioViewModel.IndustryItem) -> Unit) =
    ListChoiceAdapter<PortfolioViewModel.IndustryItem>({ it.label }, { it.isSelected }, selectionFunction)

/** The occupation list's rows; a tap hands the row's occupation to [selectionFunction]. */
fun OccupationAdapter(selectionFunction: (Occupation) -> Unit) =
    ListChoiceAdapter<OccupationViewModel.OccupationItem>({ it.label }, { it.isSelected }) { selectionFunction(it.item) }
