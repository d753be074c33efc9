package app.sdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A bill frequency row: its text view and what a tap on it reports. */
class BillFrequencyViewHolder(val textView: TextView, val onFrequencyClickedListener: (BillFrequency) -> Unit) : RecyclerView.ViewHolder(textView)
