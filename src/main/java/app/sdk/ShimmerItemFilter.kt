/*
 * Matches only view holders of type TransactionViewHolder; passed below to
 * SectionedCornerDecoration.
 */
package app.sdk

import androidx.recyclerview.widget.RecyclerView

object ShimmerItemFilter : (RecyclerView.ViewHolder) -> Boolean {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): Boolean =
        viewHolder is TransactionViewHolder
}
