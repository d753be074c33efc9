package app.sdk

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flows] while the fragment's view exists, handing each value to [action]. */
fun <T> Fragment.collectFlow(flows: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch { flows.collect { action(it) } }
}

/** [collectFlow] with the fragment named first, as the KYC steps call it. */
@JvmName("collectFlowOf")
fun <T> collectFlow(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit) = fragment.collectFlow(flow, action)

/** The trading transactions' name for [collectFlow]. */
fun <T> Fragment.bind(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

/** Whether the screen is shown inside a host screen (a flow's root) rather than on its own. */
fun Fragment.hasNestedFragment(): Boolean = parentFragment != null

fun getResourceColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** Shows [text] briefly. */
fun Fragment.toast(text: CharSequence) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
