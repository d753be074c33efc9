package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The occupation list's rows (the picked one ticked); a tap hands the row's occupation to [selectionFunction]. */
class OccupationAdapter(private val selectionFunction: (Occupation) -> Unit) :
    RecyclerView.Adapter<OccupationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
    }

    val items = ArrayList<OccupationViewModel.OccupationItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_kyc_list_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (item.isSelected) R.drawable.ic_inline_tick else 0, 0)
        holder.itemView.setOnClickListener { selectionFunction(item.item) }
    }
}
