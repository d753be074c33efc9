package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The pay-later overview's instant spot row (PnplOverviewAdapter): its fee and, when there is one, its subtitle. */
class PnplOverviewInstantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val feeTextView: TextView = view.findViewById(R.id.pnpl_instant_fee)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.pnpl_instant_subtitle)
    /** The views shown only with a subtitle. */
    @JvmField val views: ArrayList<View> = arrayListOf(subtitleView)

    companion object {
        @JvmField val stability: Int = 0
    }
}
