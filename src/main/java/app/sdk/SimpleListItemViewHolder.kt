/*
 * Shows one string per RecyclerView row in an inflated TextView and marks the selected row by
 * color and text style.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class SimpleListItemViewHolder(
    val textView: TextView,
) : RecyclerView.ViewHolder(textView) {

    fun bind(
        item: String,
        selected: Boolean,
    ) {
        textView.text = item
        // Selected rows use primary_purple for both the text color and applyTextStyle; unselected
        // rows use textColor1 and pass 0 to applyTextStyle.
        textView.setTextColor(ContextCompat.getColor(textView.context, if (selected) R.color.primary_purple else R.color.textColor1))
        textView.applyTextStyle(if (selected) ContextCompat.getColor(textView.context, R.color.primary_purple) else 0)
    }

    object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): SimpleListItemViewHolder {
            // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the
            // layout's root must be a TextView, or the cast throws.
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_create_portfolio_profile_simple_list_item,
                    parent,
                    false
                ) as TextView
            return SimpleListItemViewHolder(view)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
