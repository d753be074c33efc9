/*
 * Single-row adapter for the list's footer. setLoading switches the row between its text and a
 * shimmer, and rebinds only when the flag actually changes. The fixed stable id 0 keeps the row's
 * identity across those rebinds.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The AU pulse list's last row: where the amounts come from; a shimmer takes its place while they load. */
class PulseFooterAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    private var loading = false

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = 1

    override fun getItemId(position: Int) = 0L

    fun setLoading(isLoading: Boolean) {
        // An unchanged flag returns early, so repeated calls cause no rebind.
        if (loading == isLoading) return
        loading = isLoading
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_au_pulse_footer, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // INVISIBLE rather than GONE keeps the text's space, so the row's height stays the same
        // while the shimmer shows.
        holder.itemView.findViewById<View>(R.id.footer_text).visibility = if (loading) View.INVISIBLE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.shimmer_footer).isVisible = loading
    }
}
