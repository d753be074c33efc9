package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects [flow] on the fragment's view lifecycle while it is started. */
fun <T> collectView(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWithLifecycle(fragment, flow, action)

/** Collects [flow] while this screen is started (the challenge screens' names for it). */
fun <T> LifecycleOwner.bindTo(flow: Flow<T>, action: suspend (T) -> Unit): Job = collectWithLifecycle(this, flow, action)

fun <T> LifecycleOwner.collectFlowOf(flow: Flow<T>, action: suspend (T) -> Unit): Job = collectWithLifecycle(this, flow, action)
