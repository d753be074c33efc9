package app.sdk

import androidx.recyclerview.widget.RecyclerView

/** The base of the app's list adapters: a RecyclerView adapter whose subclasses supply rows, ids and holders. */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /** A hidden adapter shows none of its rows (a list and its loading rows take turns). */
    var isVisible = true
        @JvmName("changeVisible") set(value) {
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    /** The AU spending overview's and the pay-later overview's name for [setVisible]. */
    fun setEnabled(enabled: Boolean) = setVisible(enabled)

    /** The pay-later destination step's name for [setVisible]. */
    fun setEnabledState(enabled: Boolean) = setVisible(enabled)

    /** The rows the adapter has while visible. */
    open fun itemCount(): Int = 0

    override fun getItemCount(): Int = if (isVisible) itemCount() else 0
}
