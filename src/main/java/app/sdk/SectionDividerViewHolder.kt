/*
 * Finds the row's R.id.label TextView once, when the holder is created, and keeps it in
 * dividerView.
 */
package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A list's section label row. */
class SectionDividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val dividerView: TextView = view.findViewById(R.id.label)
}
