package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** A picker row (or the header row showing the primary bank); a tap picks it, a long press asks to remove it. */
class FundAccountViewHolder(
    view: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onClick: (String) -> Unit,
    @JvmField val onLongClick: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val detailView: TextView = view.findViewById(R.id.detail)

    companion object {
        fun create(parent: ViewGroup, isHeader: Boolean, imageLoader: ImageLoader, onClick: (String) -> Unit, onLongClick: (String) -> Unit) =
            FundAccountViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    if (isHeader) R.layout.view_au_fund_account_header_item else R.layout.view_au_fund_account_item, parent, false
                ),
                imageLoader, onClick, onLongClick
            )
    }
}

/** The row's tap: hands the row's id to the picker (kind 0 is the only kind). */
class FundAccountClickListener(private val kind: Int, private val holder: FundAccountViewHolder, private val item: FundAccountItem) : View.OnClickListener {
    override fun onClick(v: View) = holder.onClick(item.id)
}

class FundAccountLongClickListener(private val holder: FundAccountViewHolder, private val item: FundAccountItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.onLongClick(item.id)
        return true
    }
}

/** The trailing "add an account" row. */
class AddFundAccountViewHolder(view: View, onAddAccountClick: () -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener { onAddAccountClick() }
    }
}

/** A placeholder row shown while the accounts load. */
class FundAccountShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)
