/*
 * Holds zero or one ProgressBar row, driven by setLoading. Each change is reported as an insert or
 * a removal at position 0, not as a full refresh.
 */
package app.sdk

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** One progress row while a list loads, none otherwise (the pay-someone contacts list). */
class LoadingStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var loading = false

    init {
        setHasStableIds(true)
    }

    fun setLoading(isLoading: Boolean) {
        // Repeating the current state returns early. Otherwise a second insert, or a removal with
        // no row, would disagree with getItemCount.
        if (loading == isLoading) return
        loading = isLoading
        if (isLoading) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount() = if (loading) 1 else 0

    override fun getItemId(position: Int) = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
