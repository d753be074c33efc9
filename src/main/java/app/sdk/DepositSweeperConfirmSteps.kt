package app.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal

// The pieces the deposit sweeper's confirm and success screens (DepositSweeperPreferencesConfirmFragment,
// SweeperPreferenceAdapter, DepositSweeperCreateSuccessFragment) name: the confirmed shares' rows and holders,
// the list's decoration, and the flow's steps.

/** A row of the shares to confirm: the list's title, or where part of each deposit goes ([balance] its share, 0..1). */
sealed class DepositSweeperConfirmPreferenceItem {
    data class Header(val title: String) : DepositSweeperConfirmPreferenceItem()
    data class Preference(
        val title: String,
        val subtitle: CharSequence,
        val subtitleAmount: BigDecimal,
        val balance: Float,
        val iconResId: Int,
        val showRoundedIcon: Boolean,
    ) : DepositSweeperConfirmPreferenceItem()
}

/** The confirm list's title row is the preferences list's. */
typealias SalaryHeaderViewHolder = HeaderViewHolder

fun ViewGroup.inflate(layout: Int): View = inflate(layout, false)

/** One share to confirm: its icon, name, amount and percentage, with placeholders while the shares load. */
class DepositPreferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val jarIcon: ImageView = view.findViewById(R.id.jar_icon)
    val titleText: TextView = view.findViewById(R.id.title)
    val subtitleText: TextView = view.findViewById(R.id.subtitle)
    val amountText: TextView = view.findViewById(R.id.value_text)
    val groupingLine: View = view.findViewById(R.id.grouping_line)
    val spacer: View = view.findViewById(R.id.spacer)
    val primaryViews = listOf<View>(jarIcon, titleText, subtitleText, amountText)
    val secondaryViews = listOf<View>(view.findViewById(R.id.shimmer_title))
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** A share (0..1) as a percentage. */
fun Float.formatAmount(minFractionDigits: Int, maxFractionDigits: Int) = format(minFractionDigits, maxFractionDigits)

/** Draws [color] behind the rows [predicate] picks, inset by [padding] at the sides. */
class SectionBackgroundDecoration(context: Context, color: Int, private val padding: Int, private val predicate: (RecyclerView.ViewHolder) -> Boolean) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (predicate(parent.getChildViewHolder(child))) {
                canvas.drawRect((child.left + padding).toFloat(), child.top.toFloat(), (child.right - padding).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}

/** A list's bottom padding: above the inset, its own padding, and the banner and button over it. */
object PaddingCalculator {
    fun calculate(inset: Int, base: Int, banner: Int, button: Int) = inset + base + banner + button
}

fun RecyclerView.applyListStyle() = applyDefaults()

fun Fragment.getDimensionPx(dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

fun emitEvent(events: MutableSharedFlow<Unit>) = events.post(Unit)

/** The screen leaves, back to the one before it in its flow. */
fun Fragment.navigateBack() {
    parentFragmentManager.popBackStack()
}

/** The confirm screen shows each shares' value [flow] gives. */
fun SweepPrefCollector(flow: Flow<SweepAllocation>, viewModel: DepositSweeperPreferencesViewModel): suspend CoroutineScope.() -> Unit =
    { DepositSweeperConfirmCollectBlock(flow, viewModel).run() }

/** Each save of the confirmed shares hands the request on to the flow. */
fun PreferenceUpdateCollector(flow: Flow<SweepAllocation>, viewModel: DepositSweeperPreferencesViewModel): suspend CoroutineScope.() -> Unit =
    { flow.collect { viewModel.requestConfirmedEvent.post(viewModel.sweepPrefRequest) } }

/** The view model's saves, collected in [scope]. */
fun <T> Flow<T>.attachTo(scope: CoroutineScope): Flow<T> = this

/** The setup flow's coordinator, shared by its root's screens. */
inline fun <reified T : ViewModel> Fragment.coordinatorViewModels() = viewModel<T>(ownerProducer = { requireParentFragment() })

fun DepositSweeperPrefRequest.toParams(): ParametersHolder = parametersOf(this)

/** The activity's shared view model of the sweeper's screens. */
typealias ActivitySharedViewModel = FundAccountViewModel
