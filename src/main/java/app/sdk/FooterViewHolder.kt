package app.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The footer row under a jar's portfolio holdings; its links are wired when the view is created. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
