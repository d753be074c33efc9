package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The portfolio jar's statements, one row each; tapping a row downloads it. */
class DocumentListAdapter(private val performDownload: (AccountDocument) -> Unit) : BaseListAdapter<DocumentItemViewHolder>() {
    val items = mutableListOf<AccountDocument>()

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    override fun getItemId(position: Int) = items[position].key.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_portfolio_jar_document_item, parent, false))

    override fun onBindViewHolder(holder: DocumentItemViewHolder, position: Int) {
        val document = items[position]
        holder.title.text = document.title
        holder.itemView.setOnClickListener { performDownload(document) }
    }
}

class DocumentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.document_title)
}

/** A heading row among the statements; the list's card corners take it in like the rows. */
class DocumentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
