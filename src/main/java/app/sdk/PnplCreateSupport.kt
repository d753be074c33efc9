package app.sdk

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.google.android.material.slider.Slider
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A plan-creation step's own view model. */
inline fun <reified T : ViewModel> Fragment.contentViewModel(): Lazy<T> = viewModel()

/** The plan-creation flow's coordinator, which the root fragment holds for its steps. */
inline fun <reified T : ViewModel> Fragment.navViewModel(): Lazy<T> = viewModel(ownerProducer = { requireParentFragment() })

inline fun <reified T : ViewModel> Fragment.sharedResolveViewModel(): Lazy<T> = navViewModel()

/** The schedule step's list: the plan's repayments, as the plan screen lists them. */
typealias ScheduleItemsAdapter = RepaymentItemsAdapter

/** The display step's name for the feature flags it asks the flow's flag store about. */
typealias Feature = FeatureFlag

operator fun FlagStore.contains(flag: FeatureFlag): Boolean = isFlagEnabled(flag)

/** Collects [flow] into [action] while the step's view is started. */
fun <T> Fragment.collectSlot(flow: Flow<T>, action: suspend (T) -> Unit) = viewLifecycleOwner.collectWhileStarted(flow, action)

/** A result the flow's other steps (the backup-card prompt) post under [key] to this step's manager. */
fun Fragment.listenFragmentResult(key: String, listener: (String, Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(key, this, listener)

/** The amount slider's ends, as the amount step reads them. */
val ClosedFloatingPointRange<Float>.lower: Float? get() = start
val ClosedFloatingPointRange<Float>.upper: Float? get() = endInclusive

fun View.gone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.invisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** The amount typed (whole units: the digits only), or null when there are none. */
object BigDecimalParser {
    fun parse(digits: String): BigDecimal? = digits.toBigDecimalOrNull()
}

/** The amount slider moved by the user: its value is typed into the amount field, which the amount follows. */
class SliderChangeListener(private val amountView: EditText, private val fragment: Fragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser && fragment.view != null) amountView.setText(value.toInt().toString())
    }
}

/** The display step's names for the plan's name and picture. */
val PnplRepaymentPlan.planName: String? get() = name
val PnplRepaymentPlan.imageTypeName: String? get() = image

/** The destination step's error launcher: a snack bar whose retry loads the accounts again. */
typealias BackPressHandler = ErrorSnackBarLauncher

/** The accounts failed to load: a snack bar whose action runs [onRetry]; no error dismisses it. */
fun ErrorSnackBarLauncher.handleError(error: Exception?, onRetry: () -> Unit) =
    show(error?.let { ErrorMessage(fragment.getString(R.string.pnpl_create_destination_error), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }, onRetry)

/** The destination step's row while the accounts load. */
typealias DestinationSpacerAdapter = LoadingAdapter

/** The destination step's name for [handleBackPress]. */
fun Fragment.navigateUp() = handleBackPress()
