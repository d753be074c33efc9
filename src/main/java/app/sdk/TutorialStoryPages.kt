package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

/** A tutorial story's page (TutorialStoryAdapter): the tutorials' page content. */
typealias StoryPage = OverlayContent
typealias StaticImageStoryPage = OverlayContent.StaticImageContent
typealias LottieStoryPage = OverlayContent.LottieContent

/** A story page's views; an animation page plays when it is bound and again when it appears. */
class StoryPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var currentPage: StoryPage? = null
    val imageView: ImageView = view.findViewById(R.id.image)
    val titleView: TextView = view.findViewById(R.id.title)
    val messageView: TextView = view.findViewById(R.id.message)

    fun playAnimation() {
        (imageView as? LottieAnimationView)?.playAnimation()
    }

    /** The pager selected this page. */
    fun onAppeared() {
        (imageView as? LottieAnimationView)?.let {
            it.progress = 0f
            it.playAnimation()
        }
    }
}

fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean): View = LayoutInflater.from(context).inflate(layout, this, attachToRoot)

inline fun <reified T : ViewModel> Fragment.viewModelType(noinline parameters: ParametersDefinition): Lazy<T> = viewModel(parameters = parameters)

fun <T : View> View.findSingleAs(id: Int): T = findViewById(id)

fun <T : View> View.findOptionalAs(id: Int): T? = findViewById(id)

/** Runs [block] on a view the layout must hold. */
fun <T : Any> T?.required(block: T.() -> Unit) = checkNotNull(this).block()

/** Runs [block] on a view the layout may leave out. */
fun <T : Any> T?.optional(block: T.() -> Unit) {
    this?.block()
}

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Closes a screen opened on its own, as back does. */
fun Fragment.handleBackPressOrExit() = handleBackPress()

fun args(vararg values: Pair<String, Any?>) = bundleOf(*values)
