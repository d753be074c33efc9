package app.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R

/**
 * The feature tutorial's pages (TutorialRootFragment): a picture, or an animation that the screen plays when its
 * page is selected, with a title and a message. A flag-gated page (null) stays empty in place.
 */
class TutorialPagerAdapter : RecyclerView.Adapter<TutorialPageHolder>() {
    val items = ArrayList<OverlayContent?>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val page = items[position]) {
        is OverlayContent.StaticImageContent -> page.layoutOverride ?: R.layout.view_tutorial_story_page
        is OverlayContent.LottieContent -> R.layout.view_tutorial_story_page_lottie
        else -> R.layout.view_tutorial_story_page
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TutorialPageHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: TutorialPageHolder, position: Int) {
        val page = items[position]
        holder.content = page
        holder.titleView.text = page?.title
        holder.messageView.text = page?.message
        when (page) {
            is OverlayContent.StaticImageContent -> holder.imageView.setImageResource(page.imageRes)
            is OverlayContent.LottieContent -> {
                holder.lottieView.setAnimation(page.imageRes)
                holder.lottieView.progress = 0f
            }
            else -> holder.imageView.setImageDrawable(null)
        }
    }
}

/** A tutorial page's views and the page it shows. */
class TutorialPageHolder(view: View) : RecyclerView.ViewHolder(view) {
    var content: OverlayContent? = null
    val imageView: ImageView = view.findViewById(R.id.image)
    val titleView: TextView = view.findViewById(R.id.title)
    val messageView: TextView = view.findViewById(R.id.message)

    /** The animation pages' picture. */
    val lottieView: LottieAnimationView get() = imageView as LottieAnimationView
}

/** Once a page's intro has played, loops the frames its [OverlayContent.LottieContent.LottieMode.ResourceMode] names. */
class PageLottieListener(private val holder: TutorialPageHolder, private val content: OverlayContent.LottieContent) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val lottieView = holder.lottieView
        lottieView.removeAnimatorListener(this)
        val frames = (content.mode as OverlayContent.LottieContent.LottieMode.ResourceMode).resource
        lottieView.setMinAndMaxFrame(frames.first, frames.last)
        lottieView.repeatMode = LottieDrawable.RESTART
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }
}
