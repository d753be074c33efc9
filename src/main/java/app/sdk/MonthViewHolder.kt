package app.sdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A month row of the month picker: the whole row is its text. */
class MonthViewHolder(@JvmField val textView: TextView) : RecyclerView.ViewHolder(textView)
