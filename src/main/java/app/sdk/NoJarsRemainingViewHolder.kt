package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The jar list's row telling that no more jars can be created. */
class NoJarsRemainingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup) = NoJarsRemainingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_jar_tab_no_jars_remaining, parent, false),
        )
    }
}
