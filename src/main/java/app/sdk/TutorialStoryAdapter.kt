/*
 * Shows tutorial pages from a list, using each page's layout resource as its view type.
 * onCreateViewHolder inflates that layout id directly, so a static page can supply its own layout.
 * Binding skips a holder that already shows the same page, so a rebind does not restart its Lottie
 * animation.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import java.util.ArrayList

class TutorialStoryAdapter : RecyclerView.Adapter<StoryPageViewHolder>() {
    val pages = ArrayList<StoryPage>()

    override fun getItemCount(): Int = pages.size

    override fun getItemViewType(position: Int): Int {
        val page = pages[position]
        return when (page) {
            is StaticImageStoryPage -> page.layoutOverride ?: R.layout.view_tutorial_story_page
            is LottieStoryPage -> R.layout.view_tutorial_story_page_lottie
            else -> throw IllegalStateException("Unsupported page type")
        }
    }

    override fun onBindViewHolder(holder: StoryPageViewHolder, position: Int) {
        val page = pages[position]
        // A different page resets the animation to its start before playing it.
        if (page != holder.currentPage) {
            holder.currentPage = page
            holder.titleView.text = page.title
            holder.messageView.text = page.message

            when (page) {
                is StaticImageStoryPage -> holder.imageView.setImageResource(page.imageRes)
                is LottieStoryPage -> {
                    // Lottie pages get the Lottie layout, so this cast expects that layout's image
                    // view to be a LottieAnimationView.
                    val view = holder.imageView as LottieAnimationView
                    view.setAnimation(page.imageRes)
                    view.progress = 0f
                    holder.playAnimation()
                }
                else -> throw IllegalStateException("Unsupported page type")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPageViewHolder =
        StoryPageViewHolder(parent.inflate(viewType, false))
}
