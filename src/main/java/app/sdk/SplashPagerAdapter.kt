/*
 * Items come only through setItems, which replaces the list and redraws every page. Slides use the
 * slide layout's resource id as their view type. Every other item uses 0 and gets a bare View with
 * nothing bound.
 */
package app.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The splash carousel's pages: slides show their picture and texts, the intro and dividers are blank. */
class SplashPagerAdapter : RecyclerView.Adapter<SplashPagerAdapter.PageViewHolder>() {
    private var items: List<CarouselItem> = emptyList()

    fun setItems(items: List<CarouselItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is CarouselItem.Slide) R.layout.view_splash_carousel_slide else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(
            if (viewType == 0) {
                // ViewPager2 requires its pages to fill it, so the blank page matches its parent
                // in both directions.
                View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            } else {
                viewType.inflate(parent, false)
            }
        )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Non-slides stop here, because their blank view has nothing to fill.
        val slide = items[position] as? CarouselItem.Slide ?: return
        holder.itemView.findViewById<ImageView>(R.id.image).setImageResource(slide.image)
        holder.itemView.findViewById<TextView>(R.id.title).text = slide.title
        holder.itemView.findViewById<TextView>(R.id.subtitle).text = slide.subtitle
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
