package app.sdk

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R

// The pieces the deposit sweeper / round-ups tutorial (DepositSweeperTutorialFragment, TutorialPagesAdapter) calls.

/** How a tutorial page's art plays: a top and bottom pair (deposit sweeper, round-ups pages) or one looping animation. */
sealed class PageMode {
    object Primary : PageMode()
    object Secondary : PageMode()
}

object LottieHelper {
    /** A pair plays its two animations together; a single animation loops. */
    @JvmStatic
    fun playAnimation(mode: PageMode, first: LottieAnimationView, second: LottieAnimationView?) {
        when (mode) {
            PageMode.Primary -> {
                first.playAnimation()
                second?.playAnimation()
            }
            PageMode.Secondary -> {
                first.repeatCount = LottieDrawable.INFINITE
                first.playAnimation()
            }
        }
    }
}

/** The pages' bounce of their scroll indicator, in pixels. */
fun resolveDimension(dimenRes: Int, view: View): Float = view.resources.getDimension(dimenRes)

/** The round-ups page: its top and bottom art, texts, close icon and scroll arrow. */
class RoundUpsViewHolder(
    view: View,
    @JvmField val onClose: () -> Unit,
    @JvmField val onContinue: () -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField var page: SweeperPage? = null
    val topLottie: LottieAnimationView = view.findViewById(R.id.lottie_view_top)
    val bottomLottie: LottieAnimationView = view.findViewById(R.id.lottie_view_bottom)
    val titleView: TextView = view.findViewById(R.id.title)
    val subTitleView: TextView = view.findViewById(R.id.sub_title)
    val messageView: TextView = view.findViewById(R.id.message)
    val closeIcon: ImageView = view.findViewById(R.id.close_icon)
    val scrollArrow: ImageView = view.findViewById(R.id.scroll_arrow)

    /** The message, close icon and scroll arrow fade in a second after the page shows, as the other pages' do. */
    fun playAnimations() {
        val hide = AlphaAnimation(1f, 0f).apply { duration = 0L }
        val show = AlphaAnimation(0f, 1f).apply {
            duration = 500L
            startOffset = 1000L
        }
        listOf(messageView, closeIcon, scrollArrow).forEach {
            it.startAnimation(hide)
            it.startAnimation(show)
        }
    }
}

/** The last page: its art, texts and done button. */
class FinalViewHolder(
    view: View,
    @JvmField val onClose: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onContinue: () -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField var page: SweeperPage? = null
    val lottieView: LottieAnimationView = view.findViewById(R.id.lottie_view)
    val titleView: TextView = view.findViewById(R.id.title)
    val subTitleView: TextView = view.findViewById(R.id.sub_title)
    val messageView: TextView = view.findViewById(R.id.message)
    val doneButton: View = view.findViewById(R.id.done_button)
}

// The value types' equals/hashCode/toString helpers SweeperPage calls: each hash folds one field into the running
// hash as a data class does ((seed + the field's hash) * multiplier, a null counting 0).
object CharSequenceHash {
    @JvmStatic
    fun hash(value: CharSequence?, seed: Int, multiplier: Int): Int = (seed + (value?.hashCode() ?: 0)) * multiplier
}

object StringHash {
    @JvmStatic
    fun hash(value: String?, seed: Int, multiplier: Int): Int = (seed + (value?.hashCode() ?: 0)) * multiplier
}

object StringBuilderUtil {
    /** The builder's text with [value] and the closing [end] appended. */
    @JvmStatic
    fun appendWithClose(builder: StringBuilder, value: String?, end: Char): String = builder.append(value).append(end).toString()
}
