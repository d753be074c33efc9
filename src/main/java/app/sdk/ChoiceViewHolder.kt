package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A row of view_kyc_list_choice; [listener] receives the tapped row's id. */
class ChoiceViewHolder(@JvmField val listener: (String) -> Unit, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val label: TextView = view.findViewById(R.id.label)
}
