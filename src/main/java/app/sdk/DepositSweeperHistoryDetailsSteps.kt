package app.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

// A swept deposit's details screen (DepositSweeperHistoryDetailsFragment): its holders and the names its calls use, written from them.

/** The head of a sweep's details: the deposit's icon, name, when it was swept, its amount and description. */
class DepositSweeperViewHolder(view: View, @JvmField val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    @JvmField val categoryIcon: ImageView = view.findViewById(R.id.category_icon)
    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val amountView: TextView = view.findViewById(R.id.amount)
    @JvmField val descriptionView: TextView = view.findViewById(R.id.description)
    @JvmField val hiddenViews: Array<View> = arrayOf(view.findViewById(R.id.shimmer_title))
    @JvmField val visibleViews: Array<View> = arrayOf(categoryIcon, titleView, subtitleView, amountView, descriptionView)

    companion object {
        @JvmField val LAYOUT_TYPE = 0
    }
}

/** A section's title, or its placeholder while loading. */
class PreferenceHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title_text)
    val shimmerTitleText: View = view.findViewById(R.id.shimmer_title_text)
}

fun View.marginComp(block: ViewGroup.MarginLayoutParams.() -> Unit) = updateLayoutParams(block)

fun Fragment.toDimenPx(dimenRes: Int): Int = resolveDimension(dimenRes)

fun View.doOnLayoutComp(action: (View) -> Unit) = doOnLayout(action)

/** The view is clipped to a rounded rectangle of [radius]. */
fun View.roundedOutline(radius: Float) {
    clipToOutline = true
    outlineProvider = RoundedOutlineProvider(false, radius)
}

fun Int.spToPx(view: View): Int = view.spToPx(this)

/** The list's items change in place, without the default change animations. */
fun RecyclerView.jitterGuard() {
    itemAnimator = null
}

fun PageHeaderAppBarLayout.bindImageOffset(titleImage: View, targetMarginTopPx: Int) = offsetOnScroll(titleImage, targetMarginTopPx)

fun PageHeaderAppBarLayout.bindOffsetAnimation(targetView: View, collapsedScale: Float, collapsedAnchorGravity: Int, expandedAnchorGravity: Int) =
    scaleOnScroll(targetView, collapsedScale, collapsedAnchorGravity, 0)

fun PageHeaderAppBarLayout.bindOffsetVisibility(targetView: View) = fadeOnScroll(targetView)
