package app.sdk

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** One jar picture of the image picker grid; a tap reports its option to [listener]. */
class JarImageViewHolder(view: View, @JvmField val listener: (ImageOption) -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val image: ImageView = view.findViewById(R.id.image)
}
