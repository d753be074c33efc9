package app.sdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A statement file's row of the statements list. */
open class BankStatementViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

class BankStatementFileViewHolder(textView: TextView) : BankStatementViewHolder(textView)

/** A year's header of the statements list. */
class BankStatementHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
