package app.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The home tab's footer row: one button. */
class HomeTabFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val footerButton: View = view.findViewById(R.id.footer_button)

    companion object {
        const val VIEW_TYPE = 0
    }
}
