package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The jars tab's total row; its shimmers take the place of the texts while jars load. */
class JarsTabAmountSummaryViewHolder(view: View, onSubtitleClick: () -> Unit) : RecyclerView.ViewHolder(view) {
    val sectionTitle: TextView = view.findViewById(R.id.section_title)
    val balanceText: TextView = view.findViewById(R.id.balance)
    val secondaryText: TextView = view.findViewById(R.id.secondary_text)
    val primaryViews: List<View> = listOf(balanceText, secondaryText)
    val shimmerViews: List<View> = listOf(view.findViewById(R.id.shimmer_balance), view.findViewById(R.id.shimmer_secondary_text))
    var loading = false

    init {
        secondaryText.setOnClickListener { onSubtitleClick() }
    }
}
