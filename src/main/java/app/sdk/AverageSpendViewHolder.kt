package app.sdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The category overview's average-spend row: a single text. */
class AverageSpendViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
