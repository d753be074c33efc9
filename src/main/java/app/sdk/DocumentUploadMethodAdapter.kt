/*
 * Shows a list of document upload methods, one TextView row per item showing its title, and passes
 * the tapped row's source to the callback given at construction. Callers fill items directly, and
 * the adapter is not told when that list changes.
 */
package app.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class DocumentUploadMethodAdapter(
    val onItemClick: (DocumentUploadSource) -> Unit
) : RecyclerView.Adapter<MethodViewHolder>() {

    val items = ArrayList<DocumentUploadMethodItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder {
        val view = parent.inflate(R.layout.view_kyc_document_upload_method, false) as TextView
        return MethodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.setText(item.title)
        // Each bind replaces the click listener, so a reused holder reports the source of the item
        // it now shows.
        holder.itemView.setOnClickListener {
            onItemClick(item.source)
        }
    }
}
