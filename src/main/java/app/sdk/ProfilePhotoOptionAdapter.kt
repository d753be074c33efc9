/*
 * Shows profile photo options in a list and reports the type of the tapped option through the
 * click callback.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ProfilePhotoOptionAdapter(
    private val onItemClick: (ProfilePhotoOption.Type) -> Unit
) : RecyclerView.Adapter<ProfilePhotoOptionViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter is not notified, so callers must call a
     * notify method after changing it.
     */
    val items = ArrayList<ProfilePhotoOption>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfilePhotoOptionViewHolder {
        return ProfilePhotoOptionViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        holder: ProfilePhotoOptionViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on every bind, so a recycled holder reports the item that is
        // now at its position.
        holder.itemView.setOnClickListener { onItemClick(item.type) }
    }

    override fun getItemCount(): Int = items.size
}
