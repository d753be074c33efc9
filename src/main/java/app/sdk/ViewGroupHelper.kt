package app.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

/** Ties a screen's header to its list. */
object ViewGroupHelper {
    /** The header is raised (drawn with a shadow) once the list scrolls under it, and flat at the top. */
    fun liftOnScroll(header: View, list: RecyclerView) {
        val lifted = header.resources.displayMetrics.density * 4
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                header.elevation = if (recyclerView.canScrollVertically(-1)) lifted else 0f
            }
        })
    }

    /** The crypto overview's name for [applyDefaults]. */
    fun setup(list: RecyclerView) = list.applyDefaults()

    /** The stocks jar overview's name for [setup]. */
    fun configure(list: RecyclerView) = setup(list)

    /** The page header lifts once [list] scrolls under it. */
    fun attach(header: PageHeaderAppBarLayout, list: RecyclerView) = header.bindScrollingContent(list)
}
