/*
 * Holds the create-jar button row of a RecyclerView. inflateFor inflates the row layout with
 * attachToRoot false, since RecyclerView attaches rows itself. The constructor looks up the button
 * and its shimmer placeholder and forwards button clicks to the given callback. Both views stay
 * public, and nothing here sets which one is visible.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.shimmer.ShimmerView

/** The jars tab's create-jar button row, with the shimmer shown in its place while jars load. */
class CreateJarHolder(view: View, onCreateJarClickListener: () -> Unit) : RecyclerView.ViewHolder(view) {
    val createJarButton: View = view.findViewById(R.id.create_jar_button)
    val shimmerCreateJarButton: ShimmerView = view.findViewById(R.id.shimmer_create_jar_button)

    init {
        // The wrapper calls the callback with no arguments, so the clicked view is dropped.
        createJarButton.setOnClickListener { onCreateJarClickListener() }
    }

    companion object {
        fun inflateFor(parent: ViewGroup, onCreateJarClickListener: () -> Unit) = CreateJarHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_jar_tab_create_jar, parent, false),
            onCreateJarClickListener,
        )
    }
}
