package app.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.circleprogress.JarProgressIndicator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.slider.GradientSlider
import kotlin.math.roundToInt

// The pieces DepositSweeperPreferencesFragment and its adapters name: the list's rows and holders,
// the sliders' listeners, and where the screen goes when it is done.

/** The preferences screen's name for the request it edits. */
typealias SweeperPrefRequest = DepositSweeperPrefRequest

/** The preferences screen's names for the header's scroll animations. */
fun PageHeaderAppBarLayout.addCollapsingView(view: View, scale: Float, gravity: Int, offsetDp: Int) = scaleOnScroll(view, scale, gravity, offsetDp)

fun PageHeaderAppBarLayout.addFadingView(view: View) = fadeOnScroll(view)

/** [view]'s side margins in the header. */
fun PageHeaderAppBarLayout.setTitleMargins(view: View, marginPx: Int) = view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
    marginStart = marginPx
    marginEnd = marginPx
}

/** A row of the sweep's shares: the list's title, a group of jars' title, or one jar's share on a slider (0..1). */
sealed class DepositSweeperPreferenceItem {
    data class Header(val title: String) : DepositSweeperPreferenceItem()
    data class SectionHeader(val title: String) : DepositSweeperPreferenceItem()
    data class Preference(
        val jarId: JarId,
        val iconRes: Int,
        val circleCrop: Boolean,
        val progress: Float?,
        val title: String,
        val subtitle: CharSequence,
        val subtitleVisible: Boolean,
        /** The share the slider shows; the adapter writes a moved slider's value back. */
        var sliderValue: Float,
        /** The most this jar can take: what the other jars leave of the deposit. */
        val sliderMax: Float,
    ) : DepositSweeperPreferenceItem()
}

/** A slider's value, each time the user moves it. */
interface SliderValueListener {
    fun valueChanged(value: Float)
}

/** The rows' sliders while one is dragged ([jarId] the dragged one's) and after (a null [jarId]). */
interface SliderTouchStateListener {
    fun onToggled(isTouched: Boolean, jarId: JarId?)
}

/** The preference screen's slider: its value up to [setMaxValue], the user's moves and the drags of any row. */
class PreferenceSlider(private val slider: GradientSlider) {
    val valueListeners = mutableListOf<SliderValueListener>()
    val touchListeners = mutableListOf<SliderTouchStateListener>()
    private var maxValue = 1f

    init {
        slider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            // The thumb stops at what the other jars leave.
            if (value > maxValue) slider.value = maxValue
            valueListeners.toList().forEach { it.valueChanged(slider.value) }
        }
    }

    var isEnabled: Boolean
        get() = slider.isEnabled
        set(value) { slider.isEnabled = value }

    fun setValue(value: Float) { slider.value = (value * 100).roundToInt() / 100f }

    fun setMaxValue(max: Float) { maxValue = max }
}

/** One jar's share: its icon, name, amount, and the slider. */
class PreferenceViewHolder(view: View, onSliderValueChanged: (JarId, Float) -> Unit, touchListener: SlideTouchListener) : RecyclerView.ViewHolder(view) {
    val jarIcon: ImageView = view.findViewById(R.id.jar_icon)
    val jarProgress: JarProgressIndicator = view.findViewById(R.id.jar_progress)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val valueText: TextView = view.findViewById(R.id.value_text)
    private val gradientSlider: GradientSlider = view.findViewById(R.id.slider)
    val slider = PreferenceSlider(gradientSlider)
    val contentViews = listOf<View>(jarIcon, title, subtitle, valueText, gradientSlider)
    val shimmerViews = listOf<View>(view.findViewById(R.id.shimmer_title), view.findViewById(R.id.shimmer_slider))

    init {
        touchListener.register(this)
        gradientSlider.addOnSliderTouchListener(touchListener)
    }

    /** The share as a whole percentage: 0.37 is "37%". */
    fun sliderValueText(value: Float) = "${(value * 100).roundToInt()}%"
}

/** The shares' list title, with its placeholder while the shares load. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title)
    val shimmerTitleText: View = view.findViewById(R.id.shimmer_title)
}

/**
 * Shared by the rows of a [SweeperPreferencesAdapter]: while one slider is dragged only it stays
 * enabled, and once it is let go every slider is enabled again.
 */
class SlideTouchListener(private val adapter: SweeperPreferencesAdapter) : Slider.OnSliderTouchListener {
    private val holders = mutableListOf<PreferenceViewHolder>()

    fun register(holder: PreferenceViewHolder) { holders += holder }

    private fun dispatch(isTouched: Boolean, jarId: JarId?) =
        holders.forEach { holder -> holder.slider.touchListeners.toList().forEach { it.onToggled(isTouched, jarId) } }

    override fun onStartTrackingTouch(slider: Slider) {
        val holder = holders.firstOrNull { it.itemView.findViewById<View>(R.id.slider) === slider } ?: return
        val item = adapter.items.getOrNull(holder.bindingAdapterPosition) as? DepositSweeperPreferenceItem.Preference
        dispatch(true, item?.jarId)
    }

    override fun onStopTrackingTouch(slider: Slider) = dispatch(true, null)
}

/** The sweep's title over the shares (the view model's headerText). */
@SuppressLint("NotifyDataSetChanged")
class DepositSweeperHeaderAdapter : RecyclerView.Adapter<DepositSweeperHeaderAdapter.Holder>() {
    var title: String? = null

    init {
        // The screen's list isolates its adapters' stable ids.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount() = if (title.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_salary_sweeper_preferences_header_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = title
    }
}

/** Where the preferences screen goes once a sweep is saved: the flow closes and the activity shows [message]. */
data class SweepRoute(val message: CharSequence)

fun Fragment.handleNavigation(route: SweepRoute, sharedViewModel: FundAccountViewModel) {
    sharedViewModel.postMessage(route.message)
    popToFirstFragment()
}

/** The sweep is done: the screen's flow (its root, when it has one) leaves, back to the screen it was opened from. */
fun Fragment.popToFirstFragment() {
    (parentFragment ?: this).parentFragmentManager.popBackStack()
}

/** Rows change in place (a slider's share), so no item animations run. */
fun RecyclerView.disableDefaultAnimations() {
    itemAnimator = null
}
