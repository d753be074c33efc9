package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A row of the profile photo sheet: the option's icon (tinted when it asks) and label. */
class ProfilePhotoOptionViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(option: ProfilePhotoOption) {
        textView.text = option.title
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(option.iconRes, 0, 0, 0)
        option.iconTintColor?.let { textView.compoundDrawablesRelative[0]?.setTint(it) }
    }

    companion object {
        fun create(parent: ViewGroup) = ProfilePhotoOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_profile_photo_option, parent, false) as TextView)
    }
}
