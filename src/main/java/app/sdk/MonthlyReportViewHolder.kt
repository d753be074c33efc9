package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A monthly report's tile in the insights report list: its month and the open text. */
class MonthlyReportViewHolder(view: View, val onReportClicked: (reportId: String) -> Unit) : RecyclerView.ViewHolder(view) {
    val monthText: TextView = view.findViewById(R.id.month_text)
    val ctaText: TextView = view.findViewById(R.id.cta_text)
}
