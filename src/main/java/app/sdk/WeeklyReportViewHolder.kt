package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A weekly report's tile in the insights report list: its first and last day and the open text. */
class WeeklyReportViewHolder(view: View, val onReportClicked: (reportId: String) -> Unit) : RecyclerView.ViewHolder(view) {
    val fromText: TextView = view.findViewById(R.id.from_text)
    val toText: TextView = view.findViewById(R.id.to_text)
    val ctaText: TextView = view.findViewById(R.id.cta_text)
}
