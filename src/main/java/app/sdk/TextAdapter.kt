package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** One tappable line of text under a list (e.g. "Show July"), hidden while it has no text. */
class TextAdapter(private val onClicked: () -> Unit) : BaseListAdapter<TextAdapter.ViewHolder>() {
    var text: CharSequence? = null
        @JvmName("changeText") set

    /** The line hides while the list above it loads. */
    fun setLoading(loading: Boolean) = setVisible(!loading)

    /** The line's [text]; it shows only while enabled (BaseListAdapter.setEnabled). */
    fun setText(text: CharSequence?) {
        this.text = text
        notifyDataSetChanged()
    }

    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int = if (text.isNullOrEmpty()) 0 else 1

    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_text_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = text
        holder.text.setOnClickListener { onClicked() }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
