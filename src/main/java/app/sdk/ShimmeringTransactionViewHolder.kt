package app.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A placeholder transaction row shown while the connected account's transactions load. */
class ShimmeringTransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
